/*
 * Handles one page response: it records whether more pages exist, converts the records, and either
 * replaces the presenter's lists for the first page or appends to them for later pages. It writes
 * the presenter's package-private fields directly, so this action and the presenter share that
 * state.
 */
package com.hikvision.park.recharge.detail;

import com.cloud.api.bean.BargainInfo;
import com.cloud.api.generic.DataList;

import java.util.List;

class BargainLoadAction implements rx.functions.Action1<DataList<BargainInfo>> {
    final BargainListPresenter presenter;
    final Integer pageSeq;

    BargainLoadAction(BargainListPresenter presenter, Integer pageSeq) {
        this.presenter = presenter;
        this.pageSeq = pageSeq;
    }

    @Override
    public void call(DataList<BargainInfo> bargainInfoDataList) {
        presenter.hasNextPage = bargainInfoDataList.getHasNextPage();
        List<BargainInfo> bargainInfos = bargainInfoDataList.getList();
        List<BargainItem> items = presenter.toItems(bargainInfos);
        // pageSeq 0 means a fresh load, so both lists are cleared before showBargains builds the
        // adapter around presenter.bargainItems.
        if (pageSeq == 0) {
            presenter.bargainInfos.clear();
            presenter.bargainItems.clear();
            presenter.bargainInfos.addAll(bargainInfoDataList.getList());
            presenter.bargainItems.addAll(items);
            presenter.getView().showBargains(presenter.bargainItems);
        } else {
            // Later pages are appended to the same list the adapter holds, so a change
            // notification is enough to show them.
            presenter.bargainInfos.addAll(bargainInfoDataList.getList());
            presenter.bargainItems.addAll(items);
            presenter.getView().notifyBargainsChanged();
        }
    }
}
