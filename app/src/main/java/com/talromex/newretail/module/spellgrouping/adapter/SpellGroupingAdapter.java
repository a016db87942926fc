/*
 * Binds each team-buying group into a list row, showing how many members are still needed and how
 * long the group stays open. Taps on the row or its join button go to one listener. The adapter
 * only formats and forwards. The owning screen supplies the Activity for string resources and
 * registers a JoinGroupClickListener to act on the chosen group.
 */
package com.talromex.newretail.module.spellgrouping.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.R;
import com.talromex.newretail.model.swagger.TeamBuyingDetailsDTO;
import com.talromex.newretail.utils.DateUtil;
import com.talromex.newretail.utils.TextUtil;
import com.talromex.newretail.utils.helper.HelperKt;

import java.text.SimpleDateFormat;
import java.util.List;

public class SpellGroupingAdapter extends BaseQuickAdapter<TeamBuyingDetailsDTO, BaseViewHolder> {
    /**
     * Used only to read the left_number format string.
     */
    private Activity activity;
    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * gets clicks; while it is null, taps are ignored.
     */
    private JoinGroupClickListener joinGroupClickListener;

    public SpellGroupingAdapter(Activity activity, List<TeamBuyingDetailsDTO> data) {
        super(R.layout.item_spell_grouping_good_detail, data);
        this.activity = activity;
    }

    public void setJoinGroupClickListener(JoinGroupClickListener listener) {
        this.joinGroupClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamBuyingDetailsDTO teamBuyingDetailsDTO) {

        TextView leftNumber = helper.getView(R.id.left_number);

        // Remaining places are team size minus members joined, so a team of 5 with 3 joined shows
        // 2. With no joined count the full team size is shown, and with no team size the row shows
        // 0.
        if (teamBuyingDetailsDTO.getTeamMemberCount() != null) {
            if (teamBuyingDetailsDTO.getJoinMemberCount() != null) {
                int leftCount = teamBuyingDetailsDTO.getTeamMemberCount().intValue() - teamBuyingDetailsDTO.getJoinMemberCount().intValue();
                leftNumber.setText(HelperKt.setColor(String.format(activity.getString(R.string.left_number), leftCount)));
            } else {
                leftNumber.setText(HelperKt.setColor(String.format(activity.getString(R.string.left_number), teamBuyingDetailsDTO.getTeamMemberCount())));
            }
        } else {
            leftNumber.setText(HelperKt.setColor(String.format(activity.getString(R.string.left_number), 0)));
        }

        TextView time = helper.getView(R.id.end_time);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The end moment is the open time, parsed as yyyy-MM-dd HH:mm:ss, plus the duration in
        // seconds; subtracting now gives the milliseconds left. With a duration of 3600 and a
        // group opened 90 minutes ago this is -1,800,000, which is clamped to 0 below.
        long endTime = TimeUtils.string2Millis(teamBuyingDetailsDTO.getOpenTeamTime(), sdf) + Long.valueOf(teamBuyingDetailsDTO.getDuration()) * 1000 - System.currentTimeMillis();
        if (endTime <= 0) {
            endTime = 0;
        }

        // The formatter is given whole seconds, not milliseconds.
        time.setText(DateUtil.formatLongToTimeStr(endTime / 1000));

        TextView joinGroup = helper.getView(R.id.join_group);

        // Both the row and the join button pass helper.itemView as the view, and both need a valid
        // group id before they call the listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isValid(teamBuyingDetailsDTO.getId())) {
                    if (joinGroupClickListener != null) {
                        joinGroupClickListener.JoinGroupClick(v, teamBuyingDetailsDTO.getId(), teamBuyingDetailsDTO.getTeamLeaderRecordId(), teamBuyingDetailsDTO);
                    }
                }
            }
        });

        joinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isValid(teamBuyingDetailsDTO.getId())) {
                    if (joinGroupClickListener != null) {
                        joinGroupClickListener.JoinGroupClick(helper.itemView, teamBuyingDetailsDTO.getId(), teamBuyingDetailsDTO.getTeamLeaderRecordId(), teamBuyingDetailsDTO);
                    }
                }
            }
        });
    }

    public interface JoinGroupClickListener {
        void JoinGroupClick(View v, String id, String teamLeaderRecordId, TeamBuyingDetailsDTO teamBuyingDetailsDTO);
    }
}
