/*
 * Lets the page open the host share flow and hear back about it. doMethod parses the request and
 * keeps it in sharePageParam. It then parses the request's nested shareMsg string into a ShareMsg
 * and hands that to IHybridView.onShare, with this object as the callback. When the host reports
 * success, failure or cancel, the matching callback name from the stored request is sent to the
 * page through the WebView. The stored request is overwritten on every call, so overlapping shares
 * answer with the latest names.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IShareCallBack;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.cicada.hybrid.utils.JsonUtils;

public class SharePage implements IUriMethod,IShareCallBack {

	private SharePageParam sharePageParam;
	private Context context;
	private IHybridView hybridView;
	private WebView webView;

	public SharePage(Context context,IHybridView hybridView,WebView webView){
		this.context = context;
		this.hybridView = hybridView;
		this.webView = webView;
	}

	@Override
	public String getName() {
		return "api.sharePlatform.sharePage";
	}

	@Override
	public boolean doMethod(String param) {

		// Assigned before the null check, so a failed parse also clears the previous request.
		sharePageParam = JsonUtils.jsonToObject(param, SharePageParam.class);
		boolean can = false;

		if (sharePageParam != null) {

			can = true;

			// Once the outer JSON parses, the result is always true, because onShare returns true.
			return onShare(sharePageParam);
		}
		return can;
	}

	private boolean onShare(SharePageParam sharePageParam){
		// shareMsg is a JSON string inside the JSON; if it does not parse, no share starts and no
		// callback follows.
		ShareMsg shareMsg = JsonUtils.jsonToObject(sharePageParam.getShareMsg(), ShareMsg.class);
		if(shareMsg!=null){
			hybridView.onShare(shareMsg,this);
		}
		return true;
	}

	@Override
	public void onSuccess() {
		// Success, failure and cancel differ only in which callback name they send; all three set
		// return code 200 and pass this method's name as the first argument.
		String req_fun = sharePageParam.getReq_fun_success();

		JsCallBack callBack = new JsCallBack();
		callBack.setRes_fun(req_fun);
		callBack.setRtnCode("200");

		// Both values are escaped because each one lands inside a single-quoted JS string in the
		// javascript: URL.
		String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJs(getName()), escapeJs(callBack.toString()));
		webView.loadUrl(funUrl);
	}

	@Override
	public void onFailure() {
		String req_fun = sharePageParam.getReq_fun_error();

		JsCallBack callBack = new JsCallBack();
		callBack.setRes_fun(req_fun);
		callBack.setRtnCode("200");

		String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJs(getName()), escapeJs(callBack.toString()));
		webView.loadUrl(funUrl);
	}

	@Override
	public void onCancel() {
		String req_fun = sharePageParam.getReq_fun_cancel();

		JsCallBack callBack = new JsCallBack();
		callBack.setRes_fun(req_fun);
		callBack.setRtnCode("200");

		String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJs(getName()), escapeJs(callBack.toString()));
		webView.loadUrl(funUrl);
	}

	/**
	 * Same escaping as in Payment: backslashes and quotes get a backslash, CR, LF and the two line
	 * separators become escapes, and % becomes \x25. A null value turns into the text null.
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '%': sb.append("\\x25"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Request shape; the three req_fun fields name the page callback for each outcome.
	 */
	private class SharePageParam {
		private String shareMsg;
		private String platform;
		private String req_fun_success;
		private String req_fun_error;
		private String req_fun_cancel;

		public String getShareMsg() {
			return shareMsg;
		}

		public void setShareMsg(String shareMsg) {
			this.shareMsg = shareMsg;
		}

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		public String getReq_fun_success() {
			return req_fun_success;
		}

		public void setReq_fun_success(String req_fun_success) {
			this.req_fun_success = req_fun_success;
		}

		public String getReq_fun_error() {
			return req_fun_error;
		}

		public void setReq_fun_error(String req_fun_error) {
			this.req_fun_error = req_fun_error;
		}

		public String getReq_fun_cancel() {
			return req_fun_cancel;
		}

		public void setReq_fun_cancel(String req_fun_cancel) {
			this.req_fun_cancel = req_fun_cancel;
		}

	}
}
