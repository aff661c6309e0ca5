/*
 * Fetches points through the interactor and pushes the outcome to the attached view on the Android
 * main thread. Loading is shown first, then either the data followed by content, or an error.
 */
package no.dravanor.loyaltyapp.components.points;

import no.dravanor.loyaltyapp.components.mvp.RxPresenter;
import no.dravanor.loyaltyapp.components.points.api.rro.PointRRO;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class PointsPresenterImpl extends RxPresenter<PointsView> implements PointsPresenter {
	private final NetworkRequestInteractor<PointRRO> pointsInteractor;

	public PointsPresenterImpl(NetworkRequestInteractor<PointRRO> pointsInteractor) {
		this.pointsInteractor = pointsInteractor;
	}

	@Override
	public void getPoints() {
		// Every view call checks attachment, since the result can arrive after the view detaches;
		// a detached view simply misses the update.
		if (isViewAttached()) {
			getView().showLoading(false);
		}

		subscribe(pointsInteractor.execute()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<PointRRO>() {
					// purposely empty
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (isViewAttached()) {
							getView().showError(e, false);
						}
					}

					@Override
					public void onNext(PointRRO pointRRO) {
						if (isViewAttached()) {
							getView().setData(pointRRO);
							getView().showContent();
						}
					}
				}));
	}
}
