package com.evtanix.android.component.xinan;

import com.evtanix.optimize.AccountHolder;
import com.evtanix.optimize.AccountManager;
import com.evtanix.optimize.ApiUrls;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.ProductList;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.UserInfo2;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the XinAn advice-service (JDZ) account of a customer (the trading account) into the
 * AccountManager: the account (ApiUrls.accountUrl: customer, branch, service product,
 * commission, sales key, name) and the products it may read (ApiUrls.productsUrl). Loads run on
 * a pool thread.
 */
public class XiNanJdzLoader implements AccountManager.Loader {

    /** Told when a login load ended: code 0 done, otherwise the service's error code. */
    public interface Callback {
        void onLoaded(int code, String message);
    }

    private final String customer;

    public XiNanJdzLoader(String customer) {
        this.customer = customer;
    }

    /** Logs the customer in: loads account and products, then tells the callback (pool thread). */
    public void login(final Callback callback) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadAccount(AccountManager.getInstance());
                    AccountManager.getInstance().setProductList(fetchProducts());
                    AccountManager.getInstance().setLoader(XiNanJdzLoader.this);
                    callback.onLoaded(0, null);
                } catch (ServiceException e) {
                    callback.onLoaded(e.code, e.getMessage());
                } catch (Exception e) {
                    callback.onLoaded(-1, "金点子账户信息获取失败");
                }
            }
        });
    }

    @Override
    public void loadUserInfo(final AccountManager manager) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadAccount(manager);
                } catch (Exception e) {
                    // the old user info stays
                }
            }
        });
    }

    @Override
    public void loadProducts(final AccountManager manager) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    manager.setProductList(fetchProducts());
                } catch (Exception e) {
                    // the old list stays
                }
            }
        });
    }

    private void loadAccount(AccountManager manager) throws Exception {
        JSONObject account = call(ApiUrls.accountUrl).getJSONObject("data");
        manager.updateAccount(customer, new AccountHolder(account.optString("khh"), account.optString("yyb"),
                account.optString("fwcp"), account.optString("yj"), account.optString("dictsale")));
        manager.setUserInfo(new UserInfo2(account.optString("khh"), account.optString("khxm")));
    }

    private ProductList fetchProducts() throws Exception {
        JSONArray data = call(ApiUrls.productsUrl).getJSONArray("data");
        List<String> codes = new ArrayList<String>();
        for (int i = 0; i < data.length(); i++) {
            codes.add(data.getString(i));
        }
        return new ProductList(codes);
    }

    private JSONObject call(String url) throws Exception {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("khh", customer));
        params.add(ApiUrls.getCommonParams());
        JSONObject answer = new JSONObject(HttpRequestHelper.request(url, params, HttpRequestHelper.GET));
        int code = answer.optInt("code", -1);
        if (code != 1) {
            throw new ServiceException(code, answer.optString("message"));
        }
        return answer;
    }

    /** An answer of the service other than success. */
    static final class ServiceException extends IOException {
        final int code;

        ServiceException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
