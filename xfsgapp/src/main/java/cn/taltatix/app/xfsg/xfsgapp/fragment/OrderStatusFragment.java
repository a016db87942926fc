/*
 * Shows the status history of one order in a list. newInstance puts the order into the fragment
 * arguments. onCreateView inflates the layout once, reads the order back, sets up the RecyclerView
 * and sends the request. StatusCallback parses the reply and, on success, gives the list a new
 * adapter over the returned entries. Because rootView is cached, a later onCreateView returns the
 * same view without a second request.
 */
package cn.taltatix.app.xfsg.xfsgapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.adapter.OrderStatusAdapter;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.MimeOrderJson;
import cn.taltatix.app.xfsg.xfsgapp.model.jsonBean.OrderStateJson;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpCallback;
import cn.taltatix.app.xfsg.xfsgapp.utils.JsonUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.HttpUtils;
import cn.taltatix.app.xfsg.xfsgapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderStatusFragment extends Fragment {
    private View rootView=null;
    private RecyclerView recyclerView=null;
    /**
     * Replaced as a whole by the response data, not appended to.
     */
    private List<OrderStateJson.DataBean> orderStates=new ArrayList<>();
    private OrderStatusAdapter adapter=null;
    private MimeOrderJson.DataBean.OrdersBean order=null;

    /**
     * Passing the order through arguments lets the framework restore it if it recreates the
     * fragment.
     */
    public static OrderStatusFragment newInstance(MimeOrderJson.DataBean.OrdersBean order){
        OrderStatusFragment fragment=new OrderStatusFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("bean",order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and loads; later calls reuse rootView as it stands.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_order_status,container,false);
            Bundle bundle=getArguments();
            if(bundle!=null)
                order= bundle.getParcelable("bean");
            // Must run before loadOrderStatus, because the callback sets its adapter on
            // recyclerView.
            initRecyclerView(rootView);
            loadOrderStatus();
        }
        return rootView;
    }

    private void loadOrderStatus(){
        // The order's oid is sent as the orderId query parameter.
        String url="http://shop-api.example/Query/Order/GetListOrderStream?orderId="+order.getOid();
        HttpUtils.request(url,"orderState",new StatusCallback());
    }

    public void initRecyclerView(View rootView){
        recyclerView=(RecyclerView)rootView.findViewById(R.id.order_info_status_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private class StatusCallback extends HttpCallback{
        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtils.show("请求超时");
        }

        @Override
        public void onSuccess(String response, int id) {
            OrderStateJson orderStateJson=JsonUtils.fromJson(response,OrderStateJson.class);
            // Only errcode 100 is treated as success; any other code shows the server's errmsg
            // instead.
            if(orderStateJson.getErrcode()==100){
                orderStates=orderStateJson.getData();
                // Each successful reply builds a fresh adapter rather than updating the existing
                // one.
                adapter=new OrderStatusAdapter(R.layout.order_info_status_item,orderStates);
                recyclerView.setAdapter(adapter);
            }else{
                ToastUtils.show(orderStateJson.getErrmsg());
            }
        }
    }
}
