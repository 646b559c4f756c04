// Stand-in for the Baidu map SDK (com.baidu.mapapi) OnGetSuggestionResultListener: receives the
// place suggestions for a SuggestionSearch request.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
