/*
 * Backs the delivery screen. It loads products, categories, banners, the cart, the base
 * distribution fee and store details, and it adds, updates and removes cart items, passing each
 * result to the view. Every request follows the same Rx pattern: it calls the repository, maps the
 * response through ServerResponseFunc, routes failures through HttpResponseFunc, does the work on
 * the io scheduler and delivers the result on the main thread. Each subscription goes into the
 * shared CompositeSubscription so unsubscribe() can cancel them together. The store-scoped calls
 * read mStoreId, so updateStore() must run after the selected store changes, before those calls.
 */
package com.talromex.newretail.module.deliverylimit

import android.text.TextUtils

import com.talromex.newretail.data.DataRepository
import com.talromex.newretail.data.remote.retrofit.HttpResponseFunc
import com.talromex.newretail.data.remote.retrofit.RxSubscriber
import com.talromex.newretail.data.remote.retrofit.ServerResponseFunc
import com.talromex.newretail.exception.ApiException
import com.talromex.newretail.model.DeliveryProductBean
import com.talromex.newretail.model.api.request.AddGoodsToDeliveryShoppingCartRequest
import com.talromex.newretail.model.api.response.QueryDeliveryShoppingCartResponse
import com.talromex.newretail.model.api.response.UpdateGoodsToDeliveryShoppingCartResponse
import com.talromex.newretail.model.greendao.StoreDTO
import com.talromex.newretail.model.swagger.BannerDTO
import com.talromex.newretail.model.swagger.BannerType
import com.talromex.newretail.model.swagger.DistributionFeeDTO
import com.talromex.newretail.model.swagger.MemberLoginResponse
import com.talromex.newretail.model.swagger.ProductCategoryDTO
import com.talromex.newretail.utils.StoreDTOUtils

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class DeliveryLimitPresenter @Inject constructor(private val mDataRepository: DataRepository, private val mSubscriptions: CompositeSubscription, private val mView: DeliveryLimitContract.View) : DeliveryLimitContract.Presenter {
  private var mPage = 1
  /**
   * Holds the current store id as text, or an empty string when StoreDTOUtils holds no store.
   * queryDeliveryProducts, queryBanner, queryDeliveryShoppingCart and both cart-write methods send
   * this value.
   */
  var mStoreId: String

  init {
    mStoreId = ""
    // Checks for null first so that reading the id cannot fail when no store is selected yet.
    if (StoreDTOUtils.getInstance().storeDTO != null) {
      mStoreId = StoreDTOUtils.getInstance().storeDTO.id.toString()
    }
  }

  override fun queryDeliveryProducts() {
    // In RxJava 1 the source uses the subscribeOn closest to it, so the request runs on io.
    // doOnSubscribe sits upstream of the later subscribeOn(mainThread), so showLoading runs on the
    // main thread. doOnTerminate comes after observeOn, so hideLoading runs on the main thread
    // after both success and error.
    val subscription = mDataRepository.queryDeliveryProducts("", mStoreId).map(ServerResponseFunc<ArrayList<DeliveryProductBean>>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe { mView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { mView.hideLoading() }.subscribe(object : RxSubscriber<ArrayList<DeliveryProductBean>>() {
      override fun onNext(t: ArrayList<DeliveryProductBean>?) {
        mView.queryDeliveryProductsSuccess(t)
      }

      override fun onError(ex: ApiException) {
        // Errors whose code equals TOKEN_INVALID show no message here. Every other failure shows
        // ex.msg.
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
// Registering the subscription lets unsubscribe() cancel a request that is still running when the
// view goes away.
mSubscriptions.add(subscription)
  }

  override fun queryDeliveryActivities() {
  }

  override fun queryDeliveryGoodsByActivityId(activityId: String) {
  }

  override fun queryCategory() {
    // Has the same threading as the other queries, but its empty doOnSubscribe and doOnTerminate
    // blocks mean no loading indicator is shown. The call also takes no store id.
    val subscription = mDataRepository.productCategoryQuery().map(ServerResponseFunc<ArrayList<ProductCategoryDTO>>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe { }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { }.subscribe(object : RxSubscriber<ArrayList<ProductCategoryDTO>>() {
      override fun onNext(t: ArrayList<ProductCategoryDTO>?) {
        mView.queryCategorySuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun queryBanner() {
    // Asks only for delivery-type banners of the current store.
    val subscription = mDataRepository.queryBanner(BannerType.DELIVERY.toString(), mStoreId).map(ServerResponseFunc<List<BannerDTO>>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe { mView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { mView.hideLoading() }.subscribe(object : RxSubscriber<List<BannerDTO>>() {
      override fun onNext(t: List<BannerDTO>?) {
        mView.queryBannerSuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    })
    mSubscriptions.add(subscription)
  }

  override fun queryDeliveryShoppingCart() {
    val subscription = mDataRepository.queryDeliveryShoppingCart(mStoreId).map(ServerResponseFunc<QueryDeliveryShoppingCartResponse>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe { mView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { mView.hideLoading() }.subscribe(object : RxSubscriber<QueryDeliveryShoppingCartResponse>() {
      override fun onNext(t: QueryDeliveryShoppingCartResponse?) {
        mView.queryDeliveryShoppingCartSuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun queryUserInfo(): MemberLoginResponse {
    // Returns the repository's user value directly, without an Rx chain.
    return mDataRepository.user
  }

  override fun queryBaseDistributionFee() {
    // Shows no loading indicator. doOnTerminate fires queryBaseDistributionFeeSuccess after both
    // completion and error. On success, onNext has already saved the fee, so the view can read
    // baseDistributionFeeDTO in that callback. On error, the view is still notified, and reading
    // baseDistributionFeeDTO returns the value stored earlier.
    val subscription = mDataRepository.distributionFee.map(ServerResponseFunc<DistributionFeeDTO>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { mView.queryBaseDistributionFeeSuccess() }.subscribe(object : RxSubscriber<DistributionFeeDTO>() {
      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }

      override fun onNext(t: DistributionFeeDTO?) {
        // A null body is not saved, so the fee stored earlier is kept.
        if (t != null) {
          mDataRepository.saveDistributionFeeDTO(t)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  /**
   * Reads the fee last saved in the repository. It is nullable, so callers must handle a missing
   * fee.
   */
  override val baseDistributionFeeDTO: DistributionFeeDTO?
    get() = mDataRepository.distributionFeeDTO

  override fun updateGoodsToShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product) {
    // Pairs the product with the current mStoreId. If updateStore() has not run after a store
    // change, the request carries the old id.
    val request = AddGoodsToDeliveryShoppingCartRequest(product, mStoreId)
    val subscription = mDataRepository.updateGoodsToDeliveryShoppingCart(request).map(ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe { mView.showLoading() }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate { mView.hideLoading() }.subscribe(object : RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
      override fun onNext(t: UpdateGoodsToDeliveryShoppingCartResponse?) {
        mView.updateGoodsToShoppingCartSuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun addGoodsToShoppingCart(product: AddGoodsToDeliveryShoppingCartRequest.Product) {
    val request = AddGoodsToDeliveryShoppingCartRequest(product, mStoreId)
    // Unlike updateGoodsToShoppingCart, this call has no showLoading or hideLoading hooks. Both
    // methods map the result to the same response type.
    val subscription = mDataRepository.addGoodsToDeliveryShoppingCart(request).map(ServerResponseFunc<UpdateGoodsToDeliveryShoppingCartResponse>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<UpdateGoodsToDeliveryShoppingCartResponse>() {
      override fun onNext(t: UpdateGoodsToDeliveryShoppingCartResponse?) {
        mView.addGoodsToShoppingCartSuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun getStoreDetailById(storeId: String) {
    // Uses the storeId argument instead of mStoreId and shows no loading indicator.
    val subscription = mDataRepository.getStoreDetailById(storeId).map(ServerResponseFunc<StoreDTO>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : RxSubscriber<StoreDTO>() {
      override fun onNext(t: StoreDTO?) {
        mView.getStoreDetailByIdSuccess(t)
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun removeShoppingCartItemByProductIds(ids: String) {
    // Sends the ids string as given, with no store id. The response body is ignored, and onNext
    // only tells the view that removal succeeded.
    val subscription = mDataRepository.removeShoppingCartItemByProductIds(ids).map(ServerResponseFunc<Any>()).onErrorResumeNext(HttpResponseFunc()).subscribeOn(Schedulers.io()).doOnSubscribe(mView::showLoading).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnTerminate(mView::hideLoading).subscribe(object : RxSubscriber<Any>() {
      override fun onNext(t: Any?) {
        mView.removeShoppingCartItemByProductIdsSuccess()
      }

      override fun onError(ex: ApiException) {
        if (ex.code != RxSubscriber.TOKEN_INVALID) {
          mView.showMessage(ex.msg)
        }
      }
    }
    )
mSubscriptions.add(subscription)
  }

  override fun updateStore() {
    // Clears the id first so that a cleared store does not leave the previous id in place.
    mStoreId = ""
    if (StoreDTOUtils.getInstance().storeDTO != null) {
      mStoreId = StoreDTOUtils.getInstance().storeDTO.id.toString()
    }
    // Asks for store details only when a store id is present. With no store, nothing is requested.
    if (!TextUtils.isEmpty(mStoreId)) {
      getStoreDetailById(mStoreId)
    }
  }

  override fun unsubscribe() {
    // In RxJava 1, a CompositeSubscription that has been unsubscribed cancels any subscription
    // added to it later. Any request made through this presenter afterwards is cancelled as soon
    // as it is added.
    mSubscriptions.unsubscribe()
  }

  override fun subscribe() {
  }
}
