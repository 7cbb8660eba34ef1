/*
 * Bridges a payment request from the page to the host. doMethod parses the JSON parameter into
 * PaymentParams, copies each non-empty field into a UrlParams (converting the numeric ones) and
 * starts the payment through IHybridView.onPay, with this object as the result callback. When the
 * host reports the outcome, onSuccess or onFailure sends the request's req_fun back to the page
 * through the WebView, with return code 200 or 500. The parsed request is kept in a field because
 * the result arrives later.
 */
package com.welbera.cicada.hybrid.urihandler.impl.api.method;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IPayResultCallBack;
import com.welbera.cicada.hybrid.urihandler.IUriMethod;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.utils.JsonUtils;
import com.welbera.startup.common.domain.UrlParams;

public class Payment implements IUriMethod, IPayResultCallBack {

	/**
	 * Set only by a successful parse and kept until the next one, so onSuccess and onFailure need
	 * doMethod to have succeeded first, and they answer with the latest request's req_fun.
	 */
	private PaymentParams paymentParams;
	private Context context;
	private WebView webView;
	private IHybridView hybridView;

	@Override
	public String getName() {
		return "api.pay.payment";
	}

	public Payment(Context context, WebView webView, IHybridView hybridView) {
		this.context = context;
		this.webView = webView;
		this.hybridView = hybridView;
	}

	@Override
	public boolean doMethod(String param) {

		// A null from jsonToObject (unparsable input) keeps the previous paymentParams and returns
		// false without starting a payment.
		PaymentParams parsed = JsonUtils.jsonToObject(param, PaymentParams.class);
		boolean can = false;

		if (parsed != null) {
			paymentParams = parsed;
			can = true;

			UrlParams urlParams = new UrlParams();

			String packageType = paymentParams.getPackageType();
			// Each field is copied only when non-empty, so UrlParams keeps its own default for any
			// value that is absent or empty.
			if (!TextUtils.isEmpty(packageType)) {

				urlParams.setPackageType(packageType);
			}

			String childId = paymentParams.getChildId();
			if (!TextUtils.isEmpty(childId)) {

				// Numeric strings are parsed here and below; a non-numeric value such as "abc"
				// throws NumberFormatException out of doMethod, so onPay is never reached.
				urlParams.setChildId(Long.parseLong(childId));
			}

			String itemId = paymentParams.getItemId();
			if (!TextUtils.isEmpty(itemId)) {

				urlParams.setItemId(Integer.parseInt(itemId));
			}

			String productType = paymentParams.getProductType();
			if (!TextUtils.isEmpty(productType)) {

				urlParams.setProductType(Integer.parseInt(productType));
			}

			String vipStatus = paymentParams.getVipStatus();
			if (!TextUtils.isEmpty(vipStatus)) {

				urlParams.setVipStatus(Integer.parseInt(vipStatus));
			}

			String itemNum = paymentParams.getItemNum();
			if (!TextUtils.isEmpty(itemNum)) {

				urlParams.setItemNum(Integer.parseInt(itemNum));
			}


			String orderType = paymentParams.getOrderType();
			if (!TextUtils.isEmpty(orderType)) {

				urlParams.setOrderType(Integer.parseInt(orderType));
			}


			// itemName, itemTotal and itemPrice stay strings and are copied unchanged.
			String itemName = paymentParams.getItemName();
			if (!TextUtils.isEmpty(itemName)) {

				urlParams.setItemName(itemName);
			}

			String itemTotal = paymentParams.getItemTotal();
			if (!TextUtils.isEmpty(itemTotal)) {

				urlParams.setItemTotal(itemTotal);
			}

			String itemPrice = paymentParams.getItemPrice();
			if (!TextUtils.isEmpty(itemPrice)) {

				urlParams.setItemPrice(itemPrice);
			}

			String itemType = paymentParams.getItemType();
			if (!TextUtils.isEmpty(itemType)) {

				urlParams.setItemType(Integer.valueOf(itemType));
			}


            String schoolId = paymentParams.getSchoolId();
            if (!TextUtils.isEmpty(schoolId)) {

                urlParams.setSchoolId(Long.valueOf(schoolId));
            }

			// The host runs the payment and later calls onSuccess or onFailure on this object.
			hybridView.onPay(urlParams,this);
		}
		return can;
	}

	@Override
	public void onSuccess() {
		String req_fun = paymentParams.getReq_fun();

		JsCallBack callBack = new JsCallBack();
		callBack.setRes_fun(req_fun);
		callBack.setRtnCode("200");

		// Both arguments are escaped so they stay inside the single-quoted JS strings of
		// JS_CALL_BACK_FORMAT; the first one is always api.pay.payment.
		String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJs(getName()), escapeJs(callBack.toString()));
		webView.loadUrl(funUrl);
	}

	@Override
	public void onFailure() {
		String req_fun = paymentParams.getReq_fun();

		JsCallBack callBack = new JsCallBack();
		callBack.setRes_fun(req_fun);
		// Same as onSuccess except for return code 500.
		callBack.setRtnCode("500");

		String funUrl = String.format(JS_CALL_BACK_FORMAT, escapeJs(getName()), escapeJs(callBack.toString()));
		webView.loadUrl(funUrl);
	}

	/**
	 * Escapes a value for a single-quoted JS string: for example, it's becomes it\'s and a newline
	 * becomes \n. A null value yields the text null, which then appears in JS as the string
	 * 'null'.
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
				// Percent is written as the JS escape \x25, so the javascript: URL carries no raw
				// % that URL decoding could consume.
				case '%': sb.append("\\x25"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Every value is kept as a string, including the ones doMethod converts to numbers.
	 */
	private class PaymentParams {

		private String orderType;
		private String packageType;
		private String childId;
		private String itemId;
		private String itemName;
		private String itemTotal;
		private String itemPrice;
		private String itemType;
		private String productType;
		private String vipStatus;
		private String itemNum;
		private String req_fun;

		private String schoolId;


        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public String getItemTotal() {
			return itemTotal;
		}

		public void setItemTotal(String itemTotal) {
			this.itemTotal = itemTotal;
		}

		public String getItemPrice() {
			return itemPrice;
		}

		public void setItemPrice(String itemPrice) {
			this.itemPrice = itemPrice;
		}

		public String getItemType() {
			return itemType;
		}

		public void setItemType(String itemType) {
			this.itemType = itemType;
		}

		public String getItemId() {
			return itemId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getVipStatus() {
			return vipStatus;
		}

		public void setVipStatus(String vipStatus) {
			this.vipStatus = vipStatus;
		}

		public String getPackageType() {
			return packageType;
		}

		public void setPackageType(String packageType) {
			this.packageType = packageType;
		}

		public String getChildId() {
			return childId;
		}

		public void setChildId(String childId) {
			this.childId = childId;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public String getItemNum() {
			return itemNum;
		}

		public void setItemNum(String itemNum) {
			this.itemNum = itemNum;
		}

		public String getReq_fun() {
			return req_fun;
		}

		public void setReq_fun(String req_fun) {
			this.req_fun = req_fun;
		}
	}
}
