/*
 * Shows the home-page shortcut grid, one tile per function entry, each with a title and a
 * disk-cached icon. Tapping a tile dispatches on the entry's link model: most targets first check
 * the logged-in user from the shared data repository and open the login screen when there is none.
 * Logged-in taps either start a screen through IntentStart or post an EventBus event for another
 * component to act on. Most cases also record the module opening through EventTotalUtils.
 */
package com.talromex.newretail.module.main.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.R;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.model.Event.EventSign;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.swagger.HomeFunctionImageDTO;
import com.talromex.newretail.utils.EventTotalUtils;
import com.talromex.newretail.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ModuleTypeAdapter extends BaseQuickAdapter<HomeFunctionImageDTO, BaseViewHolder> {
  private Activity activity;

  private DataRepository mDataRepository;

  public ModuleTypeAdapter(Activity activity, List<HomeFunctionImageDTO> datas) {
    super(R.layout.item_home_page_module_type, datas);
    this.activity = activity;
    // Repository comes from the application-wide component; its getUser() result is the login
    // check used by the tile clicks.
    mDataRepository =
          MyApplication.getInstance().getRepositoryComponent().getDataRepository();
  }

  @Override
  protected void convert(BaseViewHolder helper, HomeFunctionImageDTO item) {
    if (item != null) {
      helper.setText(R.id.tv_module_title, item.getModelName());
      ImageView iconView = helper.getView(R.id.img_module_type_icon);

      String imageUrl = "";
      // Only a URL accepted by TextUtil.isValid is loaded; otherwise a fixed string is passed to
      // Glide instead.
      if (TextUtil.isValid(item.getImageUrl())) {
        imageUrl = item.getImageUrl();
      } else {
        imageUrl = "demo";
      }
      // DiskCacheStrategy.ALL caches both the downloaded source and the resized result.
      Glide.with(activity)
            .load(imageUrl)
            .apply(new RequestOptions()
                  .placeholder(R.mipmap.placeholder_square)
                  .error(R.mipmap.placeholder_square)
                  .diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(iconView);
      // Listener is rebuilt on every bind so a recycled tile acts on its current entry.
      helper.getView(R.id.layout_module).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // An entry with no link model does nothing when tapped.
          if (item.getLinkModel() != null) {
            switch (item.getLinkModel()) {
              case grab_activity:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  IntentStart.IntentStart().startSecondKillActivity(activity);
                }
                // Recorded after both branches, so the open is counted even when the user is sent
                // to login.
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.gradActivity);
                break;
              case teambuying_activity:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  // Posts an event rather than starting a screen, leaving the switch to whatever
                  // subscribes to GoToMainEvent.
                  EventBus.getDefault().post(new GoToMainEvent(1));
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.teamBuying);
                break;
              case sign_in:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  EventSign signInSuccess = new EventSign();
                  signInSuccess.setSign(true);
                  // Sign-in is signalled as an EventSign with sign set true, posted to the default
                  // bus.
                  EventBus.getDefault().post(signInSuccess);
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.sign);
                break;
              case score_mall:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  // Score mall needs the user's access token and member mobile number, both read
                  // from the stored user.
                  IntentStart.IntentStart().startScoreMallActivity(activity, mDataRepository.getUser().getAccessToken(),
                        mDataRepository.getUser().getMember().getMobile());
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.scoreMall);
                break;
              // Unlike most tiles, category records no module-open event.
              case catergory:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  EventBus.getDefault().post(new GoToMainEvent(2));
                }
                break;
              case invite_member:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  IntentStart.IntentStart().startInvitationActivity(activity);
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.invatation);
                break;
              case member_card:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  IntentStart.IntentStart().startMemberActivity(activity);
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.memberCard);
                break;
              case coupon:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  IntentStart.IntentStart().startReceiveCouponActivity(activity);
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.couponCenter);
                break;
              case recharge:
                if (mDataRepository.getUser() == null) {
                  IntentStart.IntentStart().startLoginActivity();
                } else {
                  IntentStart.IntentStart().startTopUpActivity(activity);
                }
                EventTotalUtils.getInstance().openModule(activity, EventTotalUtils.ModuleType.recharge);
                break;
              // Delivery posts the same GoToMainEvent value as category but skips the login check
              // and records no module-open event.
              case delivery:
                EventBus.getDefault().post(new GoToMainEvent(2));
                break;
              default:
                break;
            }
          }

        }
      });
    }
  }
}
