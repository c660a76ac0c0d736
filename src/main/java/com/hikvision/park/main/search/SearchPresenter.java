/*
 * Presenter for the search screen that keeps three lists. Search history is stored in shared
 * preferences as a semicolon-separated string, suggestions come from Baidu's SuggestionSearch for
 * the chosen city, and cities come from the API. The view must be attached through attachView
 * before the calls that push results to SearchContract.View2. Selecting an item from either list
 * saves it to history and then opens a parking result or returns it, depending on the mode given
 * to setMode. The current city decides where suggestions are requested and which results are kept.
 */
package com.hikvision.park.main.search;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cloud.api.bean.CityInfo;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.base.BasePresenter;
import com.hikvision.park.common.base.IBaseView;
import com.hikvision.park.common.bean.SearchElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Description: 搜索主页面
 */
public class SearchPresenter extends BasePresenter implements
        OnGetSuggestionResultListener {

    private static final Logger logger = Logger.getLogger(SearchPresenter.class);

    /**
     * 搜索条目类型：历史
     */
    private static final int HISTORY = 0;

    /**
     * 搜索历史
     */
    private List<SearchElement> historyList;

    /**
     * 自动提示列表
     */
    private List<SearchElement> suggestList;

    /**
     * 城市列表
     */
    List<CityInfo> cityList;

    /**
     * 默认城市
     */
    private String defaultCity;

    /**
     * 当前选择的城市
     */
    private String city;

    /**
     * 第一次自动提示请求
     */
    private boolean firstSuggestion = true;

    /**
     * 历史记录保存个数上限
     */
    private int historyLimit = 10;

    /**
     * 自动提示
     */
    private SuggestionSearch suggestionSearch;

    /**
     * 模式
     */
    private int mode;

    /**
     * Casts the attached object to View2 and passes it to initView, which attaches it and shows
     * the current city.
     */
    @Override
    protected void attachView(Object o) {
        initView((SearchContract.View2) o);
    }

    /**
     * Creates the empty lists and one SuggestionSearch whose results come back to
     * onGetSuggestionResult on this presenter.
     */
    public SearchPresenter(Context context) {
        super(context);
        historyList = new ArrayList<>();
        suggestList = new ArrayList<>();
        cityList = new ArrayList<>();
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    /**
     * Shows the city that was set before attaching; if setCity was never called, null is passed to
     * showLocateCity.
     */
    protected void initView(SearchContract.View2 view) {
        super.attachView(view);
        ((SearchContract.View2) getView()).showLocateCity(city);
    }

    /**
     * Sets both the default city and the current city; the default is what selectCity(-1) goes
     * back to.
     */
    public void setCity(String defaultCity) {
        this.defaultCity = defaultCity;
        this.city = defaultCity;
    }

    /**
     * pos -1 restores the default city and any other value indexes cityList. If the chosen name
     * equals the current city, the method returns without updating the view; with city "A" and
     * cityList[2] named "A", selectCity(2) returns early.
     */
    public void selectCity(int pos) {
        if (pos == -1) {
            if (TextUtils.equals(city, defaultCity)) {
                return;
            }
            city = defaultCity;
        } else {
            // pos must be a valid index into cityList, otherwise get throws.
            if (TextUtils.equals(city, cityList.get(pos).getCityName())) {
                return;
            }
            city = cityList.get(pos).getCityName();
        }
        ((SearchContract.View2) getView()).showLocateCity(city);
    }

    /**
     * 获取搜索历史列表
     */
    public void loadHistory() {
        // History is read from preferences only once; a non-empty in-memory list is kept as it is
        // and is not sent to the view again.
        if (historyList.size() > 0) {
            logger.info("Search history list has loaded");
        } else {
            String history = (String) SPUtils.get(getContext(), "SEARCH_HISTORY", "");
            if (!TextUtils.isEmpty(history)) {
                // saveHistory stores records oldest first, each as name,address,longitude,latitude
                // and ended by a semicolon.
                String[] recordArray = history.split(";");
                if (recordArray.length > 0) {
                    for (int i = 0; i < recordArray.length; i++) {
                        // Reading from the end reverses the order so the newest record comes
                        // first; stored "A;B;C;" yields C, B, A.
                        String[] content = recordArray[recordArray.length -
                                1 - i].split(",");
                        // Records with fewer than four comma-separated fields are skipped.
                        if (content.length >= 4) {
                            SearchElement element = new SearchElement();
                            element.setDestName(content[0]);
                            element.setAddress(content[1]);
                            element.setLongitude(content[2]);
                            element.setLatitude(content[3]);
                            historyList.add(element);
                        }
                    }
                    ((SearchContract.View2) getView()).showSearchHistory(historyList);
                }
            } else {
                logger.info("Search history is empty");
            }
        }
    }

    /**
     * 请求自动提示
     *
     * @param keyWord 关键词
     */
    public void requestSuggestion(String keyWord) {
        // With no city set, no request is made and the view receives nothing.
        if (TextUtils.isEmpty(city)) {
            logger.warn("Set city is empty");
        } else {
            // The result arrives asynchronously in onGetSuggestionResult.
            suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                    .keyword(keyWord).city(city));
        }
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        // Clears the stored string and the in-memory list together, so a later loadHistory reads
        // an empty store and only logs.
        SPUtils.remove(getContext(), "SEARCH_HISTORY");
        historyList.clear();
        ((SearchContract.View2) getView()).refreshSearchHistory();
    }

    /**
     * 加载城市列表
     */
    public void loadCityList() {
        // Loads only once; the emitted data goes to CityListCallback, which fills cityList and
        // updates the view.
        if (cityList.size() > 0) {
            logger.info("City list has loaded");
        } else {
            addSubscription(mApi.getCityList(0).subscribe(newSubscriber(new CityListCallback(this),
                    (IBaseView) getView(), false)));
        }
    }

    /**
     * 条目点击
     *
     * @param type     类型：历史，自动推荐
     * @param position 位置
     */
    public void onItemSelected(int type, int position) {
        // Type 0 (HISTORY) reads historyList and any other value reads suggestList; position must
        // lie within the chosen list.
        SearchElement element;
        if (type == HISTORY) {
            element = historyList.get(position);
        } else {
            element = suggestList.get(position);
        }
        // Saving changes only preferences, not historyList, so the in-memory history shows the new
        // order only after it is cleared and reloaded.
        saveHistory(element);
        // Mode 1 opens the parking result; every other mode, including the default 0, returns the
        // element instead.
        if (mode == 1) {
            ((SearchContract.View2) getView()).openParkingResult(element);
        } else {
            ((SearchContract.View2) getView()).returnSearchResult(element);
        }
    }

    /**
     * 模式设定
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Results that arrive after the view is detached, and null responses, are dropped.
        if (getView() == null || suggestionResult == null || suggestionResult.getAllSuggestions
                () == null) {
            return;
        }
        if (suggestionResult.getAllSuggestions().size() > 0) {
            // The list is cleared only when the response has entries, so an empty response keeps
            // the previous suggestions.
            suggestList.clear();
            for (SuggestionResult.SuggestionInfo info :
                    suggestionResult.getAllSuggestions()) {
                // Entries with no coordinate, or from a city other than the current one, are
                // skipped, so the list can end up empty even when the response was not.
                if (info.pt == null || !TextUtils.equals(info.city, city)) {
                    continue;
                }
                SearchElement searchElement = new SearchElement();
                searchElement.setDestName(info.key);
                // The address is the city and district joined with no separator.
                searchElement.setAddress(info.city + info.district);
                searchElement.setLongitude(String.valueOf(info.pt.longitude));
                searchElement.setLatitude(String.valueOf(info.pt.latitude));
                suggestList.add(searchElement);
            }
            // The first result hands the list to the view; later ones only request a refresh,
            // because suggestList stays the same object and is cleared and refilled.
            if (firstSuggestion) {
                firstSuggestion = false;
                ((SearchContract.View2) getView()).showSuggestions(suggestList);
            } else {
                ((SearchContract.View2) getView()).refreshSuggestions();
            }
        } else {
            logger.warn("Not get any suggestion result");
        }
    }

    /**
     * 保存历史，已存在的记录移到末尾，超出上限时丢弃最早一条
     *
     * @param element element
     */
    private void saveHistory(SearchElement element) {
        // Builds the record as name,address,longitude,latitude and rewrites the stored string with
        // the oldest record first.
        boolean exist = false;
        StringBuilder builder = new StringBuilder();
        builder.append(element.getDestName()).append(",").append(element.getAddress()).append(",")
                .append(element.getLongitude()).append(",").append(element.getLatitude());
        String history = (String) SPUtils.get(getContext(), "SEARCH_HISTORY", "");
        // An empty store splits into one empty string, which never matches a built record.
        String[] recordArray = history.split(";");
        StringBuilder tempBuilder = new StringBuilder();
        for (int i = 0; i < recordArray.length; i++) {
            // A matching record is moved to the end: the other records are copied in order and the
            // match is appended after the last one, so "A;B;C;" with B saved becomes "A;C;B;".
            if (recordArray[i].equals(builder.toString())) {
                exist = true;
                tempBuilder.setLength(0);
                for (int j = 0; j < recordArray.length; j++) {
                    if (j == i) {
                        continue;
                    }
                    tempBuilder.append(recordArray[j] + ";");
                    // When the match is already the last record, the append at the last index is
                    // skipped, so history keeps its old value, which already ends with that
                    // record.
                    if (j == recordArray.length - 1) {
                        tempBuilder.append(recordArray[i] + ";");
                        history = tempBuilder.toString();
                    }
                }
            }
        }

        if (!exist) {
            // At the limit of 10 records the first, oldest one is dropped before appending, so ten
            // stored records plus a new one leave records two through ten followed by the new one.
            if (recordArray.length >= historyLimit) {
                tempBuilder.setLength(0);
                for (int i = 0; i < recordArray.length - 1; i++) {
                    tempBuilder.append(recordArray[i + 1] + ";");
                }
                history = tempBuilder.toString();
            }
            StringBuilder historyBuilder = new StringBuilder(history);
            historyBuilder.append(builder.toString()).append(";");
            history = historyBuilder.toString();
        }

        SPUtils.put(getContext(), "SEARCH_HISTORY", history);
    }

}
