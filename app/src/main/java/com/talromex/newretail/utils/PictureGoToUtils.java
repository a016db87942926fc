/*
 * Routes a tap on a promotional picture or an app-module entry to the right screen, and for some
 * targets does network work first. goTo switches on the picture's go-to type and the string it
 * carries, and several branches send a logged-out user to login instead. The grab-sale branch
 * fetches the product for the current store, sets its start and end times, then opens its detail
 * page. The coupon branch sends one assign request per activity id and tallies the replies in the
 * singleton's counters and id list, so that a single result toast follows the last reply.
 * goToAppModule maps a module enum to its activity and requires login for every value except MEAL.
 */
package com.talromex.newretail.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.talromex.gomorelibrary.utils.StringUtils;
import com.talromex.newretail.MyApplication;
import com.talromex.newretail.base.Constant;
import com.talromex.newretail.base.IntentStart;
import com.talromex.newretail.data.DataRepository;
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc;
import com.talromex.newretail.data.remote.retrofit.RxSubscriber;
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc;
import com.talromex.newretail.model.Event.GoToCategoryEvent;
import com.talromex.newretail.model.Event.GoToMainEvent;
import com.talromex.newretail.model.Event.HomePageToMeal;
import com.talromex.newretail.model.greendao.StoreDTO;
import com.talromex.newretail.model.swagger.AppReturnTypeEnum;
import com.talromex.newretail.model.swagger.AssignCouponDTO;
import com.talromex.newretail.model.swagger.Business;
import com.talromex.newretail.model.swagger.GrabActivityProductDTO;
import com.talromex.newretail.model.swagger.GrabActivityStoreProductDTO;
import com.talromex.newretail.model.swagger.NewMbrActivityProductDTO;
import com.talromex.newretail.module.main.MainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureGoToUtils implements Serializable {
    private PictureGoToUtils() {
    }

    /**
     * Created lazily on the first getInstance call and reused after that. Its coupon counters and
     * id list therefore live across calls to goTo.
     */
    private static PictureGoToUtils pictureGoToUtils;

    public static PictureGoToUtils getInstance() {
        if (pictureGoToUtils == null) {
            pictureGoToUtils = new PictureGoToUtils();
        }
        return pictureGoToUtils;
    }

    /**
     * Same routing with a null source, so the detail screens started below receive no source
     * value.
     */
    public void goTo(Activity currentActivity, Constant.PictureGoToType type, String pictureGoToTo, Business business) {
        goTo(currentActivity, type, pictureGoToTo, business, null);
    }

    /**
     * Number of coupon-assign replies (success or error) received in the current round. It is
     * compared to receiveCouponTime and reset to 0 when the two match.
     */
    private int assignTime = 0;
    /**
     * Number of coupon-assign requests expected in the current round. A second coupon tap before
     * the first round finishes adds to this count, so the toast waits for the replies of both
     * rounds.
     */
    private int receiveCouponTime = 0;

    /**
     * @param source 来源
     */
    public void goTo(Activity currentActivity, Constant.PictureGoToType type, String pictureGoToTo, Business business, String source) {
        if (type != null) {
            DataRepository mRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
            switch (type) {
                // No login check here: the main screen is started and the event picks its tab. The
                // argument 2 is also sent by the DELIVERY case in goToAppModule.
                case DELIVERY:
                    IntentStart.IntentStart().startMainActivity(currentActivity);
                    EventBus.getDefault().post(new GoToMainEvent(2));
                    break;
                case NEW:
                    IntentStart.IntentStart().startLoginActivity();
                    break;
                case NEWMBR:
                    if (mRepository.getUser() != null) {
                        try {
                            // If parsing the JSON or starting the screen throws, the exception is
                            // printed and nothing opens, so malformed data leaves the user where
                            // they were.
                            NewMbrActivityProductDTO newMbrActivityProductDTO = GsonUtils.fromJson(pictureGoToTo, NewMbrActivityProductDTO.class);
                            IntentStart.IntentStart().startNewMbrActivityGoodDetailActivity(currentActivity, newMbrActivityProductDTO, source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        IntentStart.IntentStart().startLoginActivity();
                    }
                    break;
                case DISTRIBUTION_CATEGORY:
                    if (mRepository.getUser() != null) {
                        IntentStart.IntentStart().startMainActivity(currentActivity);
                        // Posted right after starting MainActivity, so the category value reaches
                        // whichever subscriber handles GoToCategoryEvent.
                        EventBus.getDefault().post(new GoToCategoryEvent(pictureGoToTo));
                    } else {
                        IntentStart.IntentStart().startLoginActivity();
                    }
                    break;
                case GRADPRODUCT:
                    // The lookup runs only for a logged-in user. Its request and any navigation
                    // finish asynchronously, after goTo has returned.
                    if (mRepository.getUser() != null)
                        getGrabActivityStoreProduct(currentActivity, pictureGoToTo, source);
                    else {
                        IntentStart.IntentStart().startLoginActivity();
                    }
                    break;
                case URL:
                    IntentStart.IntentStart().startWebViewActivity(currentActivity, pictureGoToTo);
                    break;
                case TEAMPRODUCT:
                    // Team products need no login, but a null id skips navigation.
                    if (pictureGoToTo != null)
                        IntentStart.IntentStart().startSpellGroupGoodDetailActivity(currentActivity, pictureGoToTo, Business.TEAM, null);
                    break;
                case COUPONACTIVITYDETAILS:
                    if (mRepository.getUser() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                        return;
                    }
                    if (pictureGoToTo != null)
                        IntentStart.IntentStart().startCouponActivityDetailActivity(currentActivity, pictureGoToTo, false);
                    break;
                case LOGIN_DONATE_COUPON:
                    if (mRepository.getUser() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                        return;
                    }
                    if (pictureGoToTo != null) {
                        // The receive date is stored before any request is sent, so it is recorded
                        // even when every assign later fails.
                        mRepository.setReceiveCouponDate(DateUtil.getTodayDate());
                        String[] activityIds = pictureGoToTo.split(",");
                        // The count is added before any request starts; setReceiveCouponTime
                        // compares assignTime to it, so the result toast shows once, after the
                        // last reply. For example, "a,b,c" sends 3 requests and the toast shows on
                        // the third callback.
                        receiveCouponTime += activityIds.length;
                        for (String activityId : activityIds) {
                            couponAssign(activityId);
                        }
                    }
                    break;
                case SCORE_GOODS:
                    if (mRepository.getUser() == null) {
                        IntentStart.IntentStart().startLoginActivity();
                        return;
                    }
                    // Unlike the cases above, pictureGoToTo is passed on without a null check.
                    IntentStart.IntentStart().startScoreGoodDetailActivity(currentActivity, pictureGoToTo, source, Business.SCORE, null);
                    break;
            }
        }
    }

    public void goToAppModule(Activity currentActivity, AppReturnTypeEnum appReturnType) {
        if (appReturnType != null) {
            // MEAL is the only value that skips the login check. It reduces the stack to the main
            // activity and then asks it, through the event, to show the meal page.
            if (appReturnType.equals(AppReturnTypeEnum.MEAL)) {
                MyApplication.getInstance().onlyMainActivity();
                EventBus.getDefault().post(new HomePageToMeal(true));
            } else {
                DataRepository mRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
                if (mRepository.getUser() == null) {
                    IntentStart.IntentStart().startLoginActivity();
                    return;
                }
                switch (appReturnType) {
                    case MIAOSHA:
                        IntentStart.IntentStart().startSecondKillActivity(currentActivity);
                        break;
                    case RECEIVECOUPON:
                        IntentStart.IntentStart().startReceiveCouponActivity(currentActivity);
                        break;
                    case RECHARGE:
                        IntentStart.IntentStart().startTopUpActivity(currentActivity);
                        break;
                    case SCOREMALL:
                        IntentStart.IntentStart().startScoreMallActivity(currentActivity, mRepository.getUser().getAccessToken(), mRepository.getUser().getMember().getMobile());
                        break;
                    case ADVANCE_SELL_PRODUCT:
                        IntentStart.IntentStart().startAdvanceSellActivity(currentActivity);
                        break;
                    case TEAM_BUYING:
                        IntentStart.IntentStart().startMainActivity(currentActivity);
                        // The same main-screen route as DELIVERY, but with tab argument 1 instead
                        // of 2.
                        EventBus.getDefault().post(new GoToMainEvent(1));
                        break;
                    case INVITE_MEMBER:
                        IntentStart.IntentStart().startInvitationActivity(currentActivity);
                        break;
                    case MEMBER_CARD:
                        IntentStart.IntentStart().startMemberActivity(currentActivity);
                        break;
                    case MY_COUPON:
                        IntentStart.IntentStart().startCouponActivity(currentActivity);
                        break;
                    case NEWMBR:
                        IntentStart.IntentStart().startNewMbrActivity(currentActivity);
                        break;
                    case DELIVERY:
                        IntentStart.IntentStart().startMainActivity(currentActivity);
                        EventBus.getDefault().post(new GoToMainEvent(2));
                        break;
                    case SCORE:
                        IntentStart.IntentStart().startMyScoreActivity(currentActivity);
                        break;
                    case SCORE_ORDER:
                        IntentStart.IntentStart().startScoreRecordActivity(currentActivity);
                        break;
                }
            }
        }
    }

    //抢购活动内商品详情
    private void getGrabActivityStoreProduct(Activity currentActivity, String pictureGoToTo, String source) {
        // Expects "activityId,productId". For example, "12,34" requests activity 12 and product
        // 34. Extra ids after the second are ignored, and fewer than two ids return without a
        // request.
        if (TextUtils.isEmpty(pictureGoToTo)) return;
        String[] ids = pictureGoToTo.split(",");
        if (ids == null || ids.length < 2) return;
        StoreDTO storeDTO = StoreDTOUtils.getInstance().getStoreDTO();
        // The product is looked up per store, so without a selected store with an id nothing
        // happens and no loading dialog is shown.
        if (storeDTO == null) return;
        if (storeDTO.getId() == null) return;
        // Every path after this closes the dialog, in onNext or onError.
        MyDialogUtils.showLoadingDialog(currentActivity);
        String activityId = ids[0].toString();
        String productId = ids[1].toString();
        String storeId = storeDTO.getId().toString();
        MyApplication.getInstance().getRepositoryComponent().getDataRepository()
                .getGrabActivityStoreProduct(activityId, productId, storeId)
                .map(new ServerResponseFunc<GrabActivityStoreProductDTO>())
                .onErrorResumeNext(new HttpResponseFunc<GrabActivityStoreProductDTO>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<GrabActivityStoreProductDTO>() {
                    @Override
                    public void onNext(GrabActivityStoreProductDTO grabActivityStoreProductDTO) {
                        super.onNext(grabActivityStoreProductDTO);
                        MyDialogUtils.closeLoadingDialog();
                        // The dialog is closed before these checks, so a reply with no product or
                        // missing times ends quietly without navigation.
                        if (grabActivityStoreProductDTO == null) return;
                        GrabActivityProductDTO grabActivityProductDTO = grabActivityStoreProductDTO.getProduct();
                        if (grabActivityProductDTO == null) return;
                        if (grabActivityStoreProductDTO.getStartTime() == null || grabActivityStoreProductDTO.getEndTime() == null)
                            return;
                        setTimeAndGoToDetail(grabActivityStoreProductDTO, grabActivityProductDTO, currentActivity, source);
                    }

                    @Override
                    protected void onError(com.talromex.newretail.exception.ApiException e) {
                        super.onError(e);
                        MyDialogUtils.closeLoadingDialog();
                    }
                });

    }

    private void setTimeAndGoToDetail(GrabActivityStoreProductDTO grabActivityStoreProductDTO, GrabActivityProductDTO grabActivityProductDTO, Activity currentActivity, String source) {
        Date startTime;
        Date endTime;
        String startTimeStr;
        String endTimeStr;
        // A null status stops navigation. Because the dialog is already closed, the user sees no
        // reaction.
        if (grabActivityStoreProductDTO.getStatus() == null) return;
        switch (grabActivityStoreProductDTO.getStatus()) {
            case ENABLED:
            case CREATED:
            case STARTED:
            // These four statuses use the server's start and end times.
            case FINISHED:
                startTime = grabActivityStoreProductDTO.getStartTime();
                endTime = grabActivityStoreProductDTO.getEndTime();
                startTimeStr = DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm:ss");
                endTimeStr = DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm:ss");
                break;
            // Any other status gets a window built from DateUtil.getBeforeTodayDate(5) and (4).
            // The detail page receives Date and string copies of whichever times were chosen.
            default:
                startTime = DateUtil.getBeforeTodayDate(5);
                endTime = DateUtil.getBeforeTodayDate(4);
                startTimeStr = DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm:ss");
                endTimeStr = DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm:ss");
                break;
        }

        grabActivityProductDTO.setActivityStartDate(startTime);
        grabActivityProductDTO.setActivityEndDate(endTime);
        grabActivityProductDTO.setStartTime(startTimeStr);
        grabActivityProductDTO.setEndTime(endTimeStr);
        IntentStart.IntentStart().startGrabActivityGoodDetailActivity(currentActivity, grabActivityProductDTO, Business.GRAB, source);
    }

    /**
     * Non-empty coupon ids returned in the current round. Cleared together with the two counters
     * once every reply has arrived.
     */
    List<String> couponIds = new ArrayList<>();

    //领取优惠卷
    private void couponAssign(String activityId) {
        DataRepository mRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        AssignCouponDTO assignCouponDTO = new AssignCouponDTO();
        String storeCode;
        // With no selected store, the request is sent with an empty store code rather than being
        // skipped.
        if (StoreDTOUtils.getInstance().getStoreDTO() != null) {
            storeCode = StoreDTOUtils.getInstance().getStoreDTO().getId() + "";
        } else {
            storeCode = "";
        }
        assignCouponDTO.setActivityId(activityId);
        assignCouponDTO.setStoreCode(storeCode);
        mRepository.couponAssign(assignCouponDTO)
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String couponId) {
                        super.onNext(couponId);
                        // Counted before the check below, so a reply with an empty id still
                        // completes the round but adds no coupon.
                        assignTime++;
                        if (StringUtils.isNotEmpty(couponId)) {
                            couponIds.add(couponId);
                        }
                        // Flags the main activity to refresh the Mine section, since a coupon may
                        // have been assigned.
                        MainActivity.TO_MINE_IS_REFRESH = true;
                        setReceiveCouponTime();
                    }

                    @Override
                    protected void onError(com.talromex.newretail.exception.ApiException e) {
                        super.onError(e);
                        // Errors also count as replies. Without this, a failed request would leave
                        // assignTime below receiveCouponTime and no toast would ever show.
                        assignTime++;
                        setReceiveCouponTime();
                    }
                });
    }

    private void setReceiveCouponTime() {
        // Runs after every reply, but acts only on the last. For example, with 3 requests the
        // first two calls see 1 and 2 against 3 and return. The third sees 3 and 3, then shows
        // "领取成功!" if at least one id arrived, or "领取失败!" if none did.
        if (assignTime == receiveCouponTime) {
            if (couponIds.size() > 0) {
                couponVisited();
                ToastShowUtils.getInstance().showToastMsg("领取成功!");
            } else {
                Toast toast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), "领取失败!", Toast.LENGTH_SHORT);
                toast.show();
                // Passes the toast just shown to the analytics agent, unlike the success path,
                // which goes through ToastShowUtils.
                VdsAgent.showToast(toast);
            }
            // Resetting here prepares for the next coupon tap. couponVisited has already copied
            // the ids, so clearing the list does not affect that request.
            assignTime = 0;
            receiveCouponTime = 0;
            couponIds.clear();
        }
    }

    //卡券访问
    private void couponVisited() {
        // Reports the assigned coupon ids as visited. The list is copied because couponIds is
        // cleared right after this call returns. The reply only reaches the base subscriber and
        // does not change state here.
        MyApplication.getInstance().getRepositoryComponent().getDataRepository()
                .couponVisited(new ArrayList<>(couponIds))
                .map(new ServerResponseFunc<String>())
                .onErrorResumeNext(new HttpResponseFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                    }

                    @Override
                    protected void onError(com.talromex.newretail.exception.ApiException e) {
                        super.onError(e);
                    }
                });
    }
}
