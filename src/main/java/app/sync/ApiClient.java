package app.sync;

import android.content.Context;

import app.country.CountryStore;
import app.db.DataHolder;
import app.db.DbController;
import app.splash2.AdUnitIds;
import app.splash2.SplashListener;

import http.HttpRequest;

import okhttp3.RequestBody;

import r6.a0_2;
import r6.b0_2;

import request.RequestBuilder;

import w3.d_2;

/**
 * Client of the station API. The splash keeps one instance per request chain: HttpCallback reads
 * the listener, the country store, the database controllers and the data holder back from it.
 */
public final class ApiClient {
    public static ApiClient instance;
    // Shared client for the requests whose answer is not used (listens, favourites, error reports)
    // and for the redirect check.
    public static final b0_2 httpClient = new b0_2(new a0_2());

    public final Context context;
    public DataHolder dataHolder;
    public SplashListener splashListener;
    public CountryStore countryStore;
    public DbController stationDb;
    public DbController topStationDb;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * The one step every API request passes before it is sent. The requests go out as built, so
     * the same request comes back, under the caller's own type.
     */
    public static <T extends HttpRequest> T prepareRequest(T request) {
        return request;
    }

    /**
     * The redirect check: api_domain/api_version/pais/api_pais/redirect, answered through
     * HttpCallback kind 0, which calls splashListener.
     */
    public final void request() throws Exception {
        String url = context.getString(AdUnitIds.api_domain) + "/" + context.getString(AdUnitIds.api_version)
                + "/pais/" + context.getString(AdUnitIds.api_pais) + "/redirect";
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        httpClient.newCall(prepareRequest(requestBuilder.build())).enqueue(new HttpCallback(this, 0));
    }

    /**
     * Reports a listen with a GET of the given listen/<id> URL. The answer is not used.
     */
    public static void reportListen(String url) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        httpClient.newCall(prepareRequest(requestBuilder.build())).enqueue(new d_2(11));
    }

    /**
     * Reports a favourite on the given favorita/<id> URL: POST when added, DELETE when removed.
     * The answer is not used.
     */
    public static void sendFavorite(String url, boolean add) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        if (add) {
            requestBuilder.method("POST", RequestBody.create(new byte[0]));
        } else {
            requestBuilder.method("DELETE", null);
        }
        httpClient.newCall(prepareRequest(requestBuilder.build())).enqueue(new d_2(11));
    }
}
