/*
 * Order-remark screen built around one shared addMarks list. initalizeViewData fills the list,
 * either from the EventMark passed in or from default tags, and finds the views. initalizeViews
 * needs those views, so it must run afterwards. It renders the tags, restores each tag's
 * selection, and writes label clicks back into the list. confirm posts that same list and the
 * trimmed text over EventBus, then closes.
 */
package com.talromex.newretail.module.addmark;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.model.AddMark;
import com.talromex.newretail.model.Event.EventMark;
import com.talromex.newretail.model.swagger.OrderDetailsDTO;
import com.talromex.newretail.utils.AnimationUtils;
import com.talromex.newretail.view.EditTextUtil;
import com.talromex.newretail.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 订单备注: quick tags to tick and a free text. Confirming posts an EventMark with both to the
 * bill that opened it; the remark it was opened with is shown again.
 */
public class AddMarkActivity extends BaseSwipeBackActivity {

    private LabelsView labels;
    private EditText edtMark;
    private List<AddMark> addMarks = new ArrayList<>();

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_add_mark;
    }

    @Override
    protected void initalizeViewData() {
        EventMark eventMark = (EventMark) getIntent().getSerializableExtra(IntentStart.EVENTMARK);
        OrderDetailsDTO.ShipmentTypeEnum shipmentType = (OrderDetailsDTO.ShipmentTypeEnum) getIntent().getSerializableExtra(IntentStart.SHIPMENTTYPEENUM);
        // Passed-in tags replace the defaults entirely. A null or empty list falls back to three
        // default tags, or five when the shipment type is EXPRESS.
        if (eventMark != null && eventMark.getAddMarks() != null && !eventMark.getAddMarks().isEmpty()) {
            addMarks.addAll(eventMark.getAddMarks());
        } else {
            addMark("少放冰");
            addMark("挑新鲜的");
            addMark("分开打包");
            // Delivery orders also get the hand-over tags.
            if (shipmentType == OrderDetailsDTO.ShipmentTypeEnum.EXPRESS) {
                addMark("送达前电话联系");
                addMark("放在门口");
            }
        }
        labels = (LabelsView) findViewById(R.id.labels);
        edtMark = (EditText) findViewById(R.id.edt_mark);
        if (eventMark != null && eventMark.getMark() != null) {
            edtMark.setText(eventMark.getMark());
        }
    }

    private void addMark(String name) {
        AddMark addMark = new AddMark();
        addMark.setName(name);
        addMarks.add(addMark);
    }

    @Override
    protected void initalizeViews() {
        EditTextUtil.setEmojiEtFilter(edtMark);
        List<String> names = new ArrayList<>();
        for (AddMark addMark : addMarks) {
            names.add(addMark.getName());
        }
        labels.setLabels(names);
        // Tags picked before keep their state.
        for (int i = 0; i < addMarks.size(); i++) {
            labels.getChildAt(i).setSelected(addMarks.get(i).isSelect());
        }
        // The label's isSelected value is copied into the tag at the same position, because names
        // and addMarks share one order.
        labels.setOnLabelClickListener((TextView label, Object data, int position) ->
                addMarks.get(position).setSelect(label.isSelected()));
        findViewById(R.id.confirm).setOnClickListener((View v) -> confirm());
    }

    private void confirm() {
        EventMark eventMark = new EventMark();
        // The same list is sent, so each entry's select flag reflects the clicks made on this
        // screen.
        eventMark.setAddMarks(addMarks);
        eventMark.setMark(edtMark.getText().toString().trim());
        EventBus.getDefault().post(eventMark);
        finish();
        AnimationUtils.showActivityExitAnim(this);
    }
}
