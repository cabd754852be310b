/*
 * Provides one lazily built Apache HttpClient that is shared across the process and pooled by a
 * thread-safe connection manager, plus GET and POST helpers that return the response body as UTF-8
 * text. getClient() is synchronized, so concurrent first calls still create a single client. The
 * two helpers report failure differently. httpGet never throws for I/O: it returns an empty string
 * when offline and null on a non-200 status or an I/O error. httpPost throws RuntimeException on a
 * non-200 status or an I/O error, and returns null on an encoding or protocol error. Both return
 * null when a 200 response has no entity.
 */
package com.melviza.weathercamera.util;

import com.melviza.weathercamera.base.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * HttpClient工具类
 */
public final class HttpUtil {
    /**
     * Once created, this client is never replaced, so the settings from the first getClient() call
     * hold for the life of the process.
     */
    private static HttpClient client;

    public static synchronized HttpClient getClient() {
        if (client == null) {
            //设置组件参数, HTTP协议的版本,1.1/1.0/0.9
            HttpParams httpParams = new BasicHttpParams();
            //设置HTTP的版本
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
            //设置字符集
            HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
            //设置连接超时时间
            int REQUEST_TIMEOUT = 120 * 1000;  //设置连接超时120秒
            int SO_TIMEOUT = 120 * 1000;       //设置等待数据超时120秒
            int CONNECT_MANAGER_TIMEOUT = 90 * 1000;
            // Sends Expect: 100-continue, so a server can refuse a request before its body is
            // sent.
            HttpProtocolParams.setUseExpectContinue(httpParams, true);
            // Sets the longest wait, 90 s, for a free connection from the pool.
            ConnManagerParams.setTimeout(httpParams, CONNECT_MANAGER_TIMEOUT);
            HttpConnectionParams.setConnectionTimeout(httpParams, REQUEST_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);

            //设置我们的HttpClient支持HTTP和HTTPS两种模式
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Registers plain HTTP on port 80 and HTTPS on 443, using the default socket
            // factories.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            //使用线程安全的连接管理来创建HttpClient
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
            client = new DefaultHttpClient(conMgr, httpParams);
        }
        return client;
    }

    /**
     * GET方法访问服务器
     *
     * @param url 服务器地址
     */
    public static String httpGet(String url) {
        HttpResponse response;
        String json;

        // Offline returns an empty string rather than null, so callers see a different value for
        // no network than for a failed request.
        if(!NetworkUtil.isNetworkAvailable(MyApplication.getAppContext())){
            return "";
        }

        // These 30 s connect and read timeouts are set on this request alone, separate from the
        // client's 120 s defaults.
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);   //设置连接超时
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);          // 设置请求超时
        HttpClient client = getClient();
        HttpGet httpGet = new HttpGet(url);
        httpGet.setParams(params);
        try {
            response = client.execute(httpGet);
            // Only status 200 counts as success; any other code, including other 2xx codes, falls
            // through and returns null.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                // Reading the whole entity to a string consumes its content.
                json = entity == null ? null : EntityUtils.toString(entity, HTTP.UTF_8);
                return json;
            }
            httpGet.abort(); // frees the pooled connection an error answer holds
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * POST方法访问服务器
     *
     * @param url 服务器地址
     * @param httpPostParams 请求参数
     */
    public static String httpPost(String url, ArrayList<NameValuePair> httpPostParams) {
        HttpResponse response;
        String json = null;
        HttpPost httpPost;

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            for(NameValuePair nvp : httpPostParams){
            	params.add(nvp);
            }

            // Form-encodes the copied pairs as UTF-8 into the request body.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost = new HttpPost(url);
            httpPost.setEntity(formEntity);
            
            HttpClient client = getClient(); 
            
            response = client.execute(httpPost);
            
            
            if (response.getStatusLine().getStatusCode() == 200) {
            	HttpEntity entity = response.getEntity();
                json = entity == null ? null : EntityUtils.toString(entity, HTTP.UTF_8);
                return json;
            }else{
            	httpPost.abort(); // frees the pooled connection an error answer holds
            	// A non-200 response is thrown as an unchecked exception rather than returned.
            	throw new RuntimeException("请求失败");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
        	// Other I/O failures are rethrown as RuntimeException, with the original kept as the
        	// cause.
        	throw new RuntimeException("连接失败",e);
        }
        return json;
    }
    
}
