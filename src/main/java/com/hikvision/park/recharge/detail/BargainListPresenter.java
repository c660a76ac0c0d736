/*
 * Loads the user's bargain history page by page and turns each BargainInfo into a BargainItem for
 * the view. bargainInfos and bargainItems grow in step and are shared with BargainLoadAction,
 * which fills them and sets hasNextPage when a response arrives. The first page loads when a view
 * attaches while no items are held. Each later page is requested with the id of the last loaded
 * record as its key.
 */
package com.hikvision.park.recharge.detail;

import android.content.Context;

import com.cloud.api.bean.BargainInfo;
import com.hikvision.park.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BargainListPresenter extends BasePresenter<BargainListContract.BargainListView> {
    /**
     * The raw records are kept so loadNextPage can read the id of the last one.
     */
    List<BargainInfo> bargainInfos = new ArrayList<>();
    List<BargainItem> bargainItems = new ArrayList<>();
    /**
     * A value of 1 means the last response reported another page; BargainLoadAction sets it.
     */
    Integer hasNextPage = 0;

    public BargainListPresenter(Context context) {
        super(context);
    }

    @Override
    protected void attachView(BargainListContract.BargainListView view) {
        super.attachView(view);
        // Loads only when nothing is held yet, so reattaching a view keeps the pages already
        // loaded.
        if (bargainItems.size() == 0) {
            loadBargains(0);
        }

    }

    public void loadBargains(Integer pageSeq) {
        getView().showLoading();
        // Requests 20 records per page. BargainLoadAction receives the result together with
        // pageSeq, which decides whether the lists are replaced or appended to.
        addSubscription(mApi.getUserBargainList(pageSeq, 20, 0)
                .subscribe(newSubscriber(new BargainLoadAction(this, pageSeq), getView(), false)));
    }

    List<BargainItem> toItems(List<BargainInfo> bargainInfos) {
        List<BargainItem> items = new ArrayList<>();
        // A null record list converts to an empty item list.
        if (bargainInfos != null) {
            for (BargainInfo bargainInfo : bargainInfos) {
                BargainItem item = new BargainItem();
                item.month.set(bargainInfo.getBargainMonth());
                item.dayTime.set(bargainInfo.getBargainDayTime());
                item.name.set(bargainInfo.getBargainName());
                item.amount.set(bargainInfo.getBargainAmount());
                item.type.set(bargainInfo.getBargainType());
                // The header id comes from the digits of the month text, so records with the same
                // month text share one header.
                item.headerId.set(parseMonth(bargainInfo.getBargainMonth()));
                items.add(item);
            }
        }
        return items;
    }

    private Integer parseMonth(String month) {
        // keep only the digits of the month text
        Pattern p = Pattern.compile("[^0-9]");
        Matcher realNumberMatcher = p.matcher(month);
        String numStr =  realNumberMatcher.replaceAll("");
        // For example, "ab12c" becomes "12" and then 12. Text with no digits leaves "", and a null
        // month fails in the matcher; either case throws.
        return Integer.valueOf(numStr.trim());
    }

    public void loadNextPage() {
        if (hasNextPage == 1) {
            // The next page is keyed by the bargainId of the last loaded record, not by a page
            // number.
            loadBargains(bargainInfos.get(bargainInfos.size() - 1).getBargainId());
        } else {
            getView().showNoMoreData();
        }
    }
}
