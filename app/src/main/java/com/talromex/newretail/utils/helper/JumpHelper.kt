/*
 * Turns taps on home-page items into navigation. Each function first checks the repository user;
 * with no user it opens the login screen and stops. imageJump and bannerToModule share one scheme:
 * the link type selects which field becomes an id string, and that id is passed with linkType and
 * business to PictureGoToUtils.goTo. The APP type instead hands appReturnType to goToAppModule.
 * jumpByType either opens a detail screen directly or copies the item into a BannerDTO and reuses
 * bannerToModule.
 */
package com.talromex.newretail.utils.helper

import android.support.v4.app.FragmentActivity
import com.talromex.newretail.MyApplication
import com.talromex.newretail.base.Constant
import com.talromex.newretail.base.IntentStart
import com.talromex.newretail.model.DeliveryLimitCateProductBean
import com.talromex.newretail.model.HomeQueryGoodsBean
import com.talromex.newretail.model.swagger.ActivityImagesDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.Business
import com.talromex.newretail.model.swagger.GrabActivityProductDTO
import com.talromex.newretail.utils.PictureGoToUtils
import com.talromex.newretail.utils.StoreDTOUtils
import com.talromex.newretail.utils.TextUtil

/**
 * description 跳转帮助类
 */

//首页轮播图跳转
fun imageJump(activity: FragmentActivity?, activityImagesDTO: ActivityImagesDTO?) {
    // Set true only for the APP link type, which routes to goToAppModule instead of goTo.
    var linkTypeByteBoolean: Boolean
    // Stays null when the link type matches no branch or a GRADPRODUCT image lacks either id, and
    // goTo is still called with that null id.
    var id: String? = null

    val mRepository = MyApplication.getInstance().repositoryComponent.dataRepository
    // The login check runs before the null check, so even a null DTO sends a logged-out user to
    // the login screen.
    if (mRepository.user == null) {
        IntentStart.IntentStart().startLoginActivity()
        return
    }
    if (activityImagesDTO != null) {
        // With a null DTO or a null linkType nothing is opened.
        if (activityImagesDTO.linkType != null) {
            linkTypeByteBoolean = false
            when (activityImagesDTO.linkType) {
                Constant.PictureGoToType.PRODUCT -> id = activityImagesDTO.productId
                // Both ids must pass TextUtil.isValid, and the id joins them with a comma:
                // grabActivityId 12 and productId 345 give "12,345".
                Constant.PictureGoToType.GRADPRODUCT -> if (TextUtil.isValid(activityImagesDTO.grabActivityId) && TextUtil.isValid(activityImagesDTO.productId)) {
                    id = activityImagesDTO.grabActivityId + "," + activityImagesDTO.productId
                }
                Constant.PictureGoToType.TEAMPRODUCT -> id = activityImagesDTO.teamActivityId

                Constant.PictureGoToType.URL -> id = activityImagesDTO.linkUrl

                Constant.PictureGoToType.COUPONACTIVITYDETAILS -> id = activityImagesDTO.couponActivityId
                // URL and DISTRIBUTION_CATEGORY both pass linkUrl as the id.
                Constant.PictureGoToType.DISTRIBUTION_CATEGORY -> id = activityImagesDTO.linkUrl
                Constant.PictureGoToType.APP -> linkTypeByteBoolean = true
                else -> {
                }
            }

            if (linkTypeByteBoolean) {
                PictureGoToUtils.getInstance().goToAppModule(activity, activityImagesDTO.appReturnType)
            } else {
                PictureGoToUtils.getInstance().goTo(activity, activityImagesDTO.linkType, id, activityImagesDTO.business)
            }
        }
    }
}

/**
 * 根据type类型 跳转不同模块
 */
fun jumpByType(activity: FragmentActivity?, item: HomeQueryGoodsBean.HomeGoodsBean) {
    val mRepository = MyApplication.getInstance().repositoryComponent.dataRepository
    // Same login gate as imageJump; for type 0, bannerToModule repeats it.
    if (mRepository.user == null) {
        IntentStart.IntentStart().startLoginActivity()
        return
    }
    // item.type picks the module, and types other than 0 to 3 do nothing.
    when (item.type) {
        0 //轮播图
        -> {
            val bannerDTO = BannerDTO()
            bannerDTO.id = item.id
            bannerDTO.productId = item.productId

            bannerDTO.link = item.link
            bannerDTO.linkType = item.linkType
            bannerDTO.grabActivityId = item.activityId
            // activityId fills both the grab and team ids, so the GRADPRODUCT and TEAMPRODUCT link
            // types in bannerToModule each find it; business is not copied from the item.
            bannerDTO.teamActivityId = item.activityId
            bannerDTO.appReturnType = item.appReturnType
            bannerToModule(activity, bannerDTO)

        }

        1 //预约抢购
        -> {
            val grabActivityProductDTO = GrabActivityProductDTO()
            grabActivityProductDTO.activityId = item.activityId
            grabActivityProductDTO.productId = item.productId
            // Requires the current store to have an id, since the !! throws when it is null.
            grabActivityProductDTO.storeId = StoreDTOUtils.getInstance().storeDTO.id!!.toString()
            IntentStart.IntentStart().startGrabActivityGoodDetailActivity(activity, grabActivityProductDTO, Business.GRAB, null)

        }

        2 //拼团
        -> IntentStart.IntentStart().startSpellGroupGoodDetailActivity(activity, item.activityId, Business.TEAM, null)

        3 //即配
        -> {
            val homeDeliveryLimitCategoryBean = DeliveryLimitCateProductBean(null)
            homeDeliveryLimitCategoryBean.productId = item.productId
            // activityId becomes the bean's id, and item.price fills both distributionPrice and
            // price.
            homeDeliveryLimitCategoryBean.id = item.activityId
            homeDeliveryLimitCategoryBean.distributionPrice = item.price
            homeDeliveryLimitCategoryBean.originalPrice = item.originalPrice
            homeDeliveryLimitCategoryBean.price = item.price
            homeDeliveryLimitCategoryBean.sharePicture = item.sharePicture

            IntentStart.IntentStart().startGoodDetailActivity(activity, homeDeliveryLimitCategoryBean, homeDeliveryLimitCategoryBean.productId, Business.EXPRESS)

        }
        else -> {
        }
    }
}

/**
 * banner页跳转
 */
fun bannerToModule(activity: FragmentActivity?, bannerListDTO: BannerDTO?) {
    var linkTypeByteBoolean: Boolean
    var id: String? = null

    val mRepository = MyApplication.getInstance().repositoryComponent.dataRepository
    if (mRepository.user == null) {
        IntentStart.IntentStart().startLoginActivity()
        return
    }
    if (bannerListDTO != null) {
        if (bannerListDTO.linkType != null) {
            linkTypeByteBoolean = false
            // Unlike imageJump there is no COUPONACTIVITYDETAILS branch, so that type falls to
            // else and goTo receives a null id.
            when (bannerListDTO.linkType) {
                Constant.PictureGoToType.PRODUCT -> {
                    id = bannerListDTO.productId
                }

                Constant.PictureGoToType.GRADPRODUCT ->
                    if (TextUtil.isValid(bannerListDTO.grabActivityId) && TextUtil.isValid(bannerListDTO.productId)) {
                        id = bannerListDTO.grabActivityId + "," + bannerListDTO.productId
                    }

                Constant.PictureGoToType.TEAMPRODUCT -> {
                    id = bannerListDTO.teamActivityId
                }

                Constant.PictureGoToType.URL -> {
                    // Banners carry their target in link rather than linkUrl, for both URL and
                    // DISTRIBUTION_CATEGORY.
                    id = bannerListDTO.link
                }

                Constant.PictureGoToType.DISTRIBUTION_CATEGORY -> {
                    id = bannerListDTO.link
                }

                Constant.PictureGoToType.APP -> linkTypeByteBoolean = true
                else -> {
                }
            }

            if (linkTypeByteBoolean) {
                PictureGoToUtils.getInstance().goToAppModule(activity, bannerListDTO.appReturnType)
            } else {
                PictureGoToUtils.getInstance().goTo(activity, bannerListDTO.linkType, id, bannerListDTO.business)
            }
        }
    }
}
