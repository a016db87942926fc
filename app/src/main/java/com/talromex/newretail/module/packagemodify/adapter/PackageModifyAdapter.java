/*
 * Shows each meal group as a title plus a nested three-column grid of its products, and applies
 * click rules that change the products' selection flags in place. Since the flags live on the
 * group objects passed in, the presenter's validation and cart entry read the user's choices from
 * the same data. Sold-out products can still be selected here; the presenter rejects them when
 * creating the entry.
 */
package com.talromex.newretail.module.packagemodify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.DetailsMealGroupDTO;
import com.talromex.newretail.model.swagger.DetailsMealGroupProductDTO;
import com.talromex.newretail.view.MyGridLayoutManager;

import java.util.List;

public class PackageModifyAdapter extends BaseQuickAdapter<DetailsMealGroupDTO, BaseViewHolder> {

    private Context activity;

    public PackageModifyAdapter(Context activ, List<DetailsMealGroupDTO> data) {
        super(R.layout.item_package_modify, data);
        this.activity = activ;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsMealGroupDTO detailsMealGroupDTO) {
        TextView category = helper.getView(R.id.category);

        // Required groups get a "(必选)" suffix; a null group name shows the suffix alone.
        String requTag = "";
        if(detailsMealGroupDTO.getRequired()){
            requTag = "(必选)";
        }

        category.setText(detailsMealGroupDTO.getGroupName() == null ? requTag : detailsMealGroupDTO.getGroupName()+ requTag );


        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        // A new nested adapter and layout manager are made on every bind, both working on the
        // group's own product list.
        PackageDetailAdapter packageItemAdapter = new PackageDetailAdapter(activity, R.layout.item_package_detail,detailsMealGroupDTO.getMealDetails());
        MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(activity,3);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(packageItemAdapter);

        packageItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes straight into the same list the nested adapter shows.
                DetailsMealGroupProductDTO detailsMealGroupProductDTO = detailsMealGroupDTO.getMealDetails().get(position);

                // If several products are selected, this ends as the last of them.
                DetailsMealGroupProductDTO defaultSect=null;
                for(int i=0;i<detailsMealGroupDTO.getMealDetails().size();i++){
                    if(detailsMealGroupDTO.getMealDetails().get(i).getDefalutChoose()){
                        defaultSect = detailsMealGroupDTO.getMealDetails().get(i);
                    }
                }

                // Single choice: a required group clears all and selects the tapped product, so
                // tapping the selected one keeps it selected. An optional group also clears all,
                // but re-selects only when the tapped product's id differs from the previous
                // choice, so a second tap on the same product leaves none selected.
                if(detailsMealGroupDTO.getChooseType()!=null && detailsMealGroupDTO.getChooseType()== DetailsMealGroupDTO.ChooseTypeEnum.SINGLE) {

                    //多选一
                    if (detailsMealGroupDTO.getRequired()) {//必选

                        for(int i=0;i<detailsMealGroupDTO.getMealDetails().size();i++){
                            detailsMealGroupDTO.getMealDetails().get(i).setDefalutChoose(false);
                        }
                        detailsMealGroupProductDTO.setDefalutChoose(true);

                    } else {//非必选

                        for (int i = 0; i < detailsMealGroupDTO.getMealDetails().size(); i++) {
                            detailsMealGroupDTO.getMealDetails().get(i).setDefalutChoose(false);
                        }
                        if(defaultSect!=null){
                            if(!defaultSect.getProductId().equals(detailsMealGroupProductDTO.getProductId())){
                                detailsMealGroupProductDTO.setDefalutChoose(true);
                            }
                        }else{
                            detailsMealGroupProductDTO.setDefalutChoose(true);
                        }
                    }

                }else {
                    //多选多
                    if (detailsMealGroupProductDTO.getDefalutChoose()) {
                        if(detailsMealGroupDTO.getRequired()){//必选
                            if(detailsMealGroupDTO.selectOnlyOneProduct()){
                                detailsMealGroupProductDTO.setDefalutChoose(true);
                            }else{
                                detailsMealGroupProductDTO.setDefalutChoose(false);
                            }
                        }else{
                            detailsMealGroupProductDTO.setDefalutChoose(false);
                        }
                    }else{
                        // An unselected product is always added, with no limit on how many are
                        // chosen.
                        detailsMealGroupProductDTO.setDefalutChoose(true);
                    }
                }
                // Redraws only this group's grid so the backgrounds follow the new flags; the
                // outer list is not notified.
                packageItemAdapter.notifyDataSetChanged();

            }
        });
    }
}
