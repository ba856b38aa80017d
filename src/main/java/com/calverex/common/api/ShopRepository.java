/*
 * Wraps the shop endpoints of ShopService in a singleton whose methods each enqueue one Retrofit
 * call and return at once. Every request gets its own small static callback class that holds the
 * caller's NetworkCallback. On a reply that class passes the parsed body to the inherited static
 * handleResponse, and on failure it calls onNetworkError. Results therefore arrive only through
 * the listener, on whatever thread Retrofit delivers its callbacks.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.LampBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShopRepository extends ResponseHandler {
    /**
     * Proxy created once per instance from NetworkClient; it is replaced only when onInit builds a
     * new singleton.
     */
    private ShopService service;
    /**
     * Static so every caller shares one repository; null until the first getInstance call.
     */
    private static ShopRepository instance = null;

    private ShopRepository() {
        service = NetworkClient.getInstance().create(ShopService.class);
    }

    /**
     * Lazy singleton: the null check builds the repository on the first request and returns the
     * cached one afterwards.
     */
    public static ShopRepository getInstance() {
        if (instance == null) {
            instance = new ShopRepository();
        }
        return instance;
    }

    @Override
    protected final void onInit() {
        instance = null;
        ShopRepository.getInstance();
    }

    /**
     * Requests one page of scenes for the given screen value; the page number is sent as a form
     * field.
     */
    public final void fetchScenes(String screen, int page, final NetworkCallback<ScenBean> listener) {
        this.service.fetchScene(screen, page).enqueue(new SceneCallback(this, listener));
    }

    /**
     * Takes no arguments; the category list comes back through the listener as one
     * ScenCategoryBean.
     */
    public final void fetchCategories(final NetworkCallback<ScenCategoryBean> listener) {
        this.service.fetchCategories().enqueue(new CategoryCallback(this, listener));
    }

    /**
     * Delivers the attribute categories to the listener as a list of LampCateBean.
     */
    public final void fetchAttributes(final NetworkCallback<List<LampCateBean>> listener) {
        this.service.fetchAttributes().enqueue(new AttributesCallback(this, listener));
    }

    /**
     * Searches lamps by attrs, page and keyword; all three go as form fields, with page sent as
     * its decimal text.
     */
    public final void searchLamps(String attrs, int page, String kw, final NetworkCallback<LampBean> listener) {
        this.service.searchLamps(attrs, page, kw).enqueue(new SearchCallback(this, listener));
    }

    /**
     * Loads the details of one goods item by its id.
     */
    public final void fetchGoods(String id, final NetworkCallback<GoodsDetailsBean> listener) {
        this.service.fetchGoods(id).enqueue(new GoodsCallback(this, listener));
    }

    /**
     * Sends the whole batch array as a single form field holding its JSON text; the reply carries
     * an IdBean.
     */
    public final void batchCart(JSONArray batchArray, final NetworkCallback<IdBean> listener) {
        this.service.batchCart(batchArray).enqueue(new BatchCallback(this, listener));
    }

    /**
     * Toggles the favourite state of the goods id; the reply is delivered to the listener as a
     * StateBean.
     */
    public final void toggleFavorite(String id, final NetworkCallback<StateBean> listener) {
        this.service.toggleFavorite(id).enqueue(new ToggleCallback(this, listener));
    }

    /**
     * All seven callback classes share this shape and differ only in the body type; the raw
     * NetworkCallback lets one listener field serve any of them.
     */
    private static final class SceneCallback implements Callback<BaseBean<ScenBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private SceneCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<ScenBean>> call, Response<BaseBean<ScenBean>> response) {
            // A non-2xx reply leaves body() null, and that null is passed on unchanged.
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<ScenBean>> call, Throwable error) {
            // Reached on transport or conversion errors; the Throwable itself is not passed on,
            // the listener is only told that the request failed.
            onNetworkError(this.listener);
        }
    }

    private static final class CategoryCallback implements Callback<BaseBean<ScenCategoryBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private CategoryCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<ScenCategoryBean>> call, Response<BaseBean<ScenCategoryBean>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<ScenCategoryBean>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }

    private static final class AttributesCallback implements Callback<BaseBean<List<LampCateBean>>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private AttributesCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<List<LampCateBean>>> call, Response<BaseBean<List<LampCateBean>>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<List<LampCateBean>>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }

    private static final class SearchCallback implements Callback<BaseBean<LampBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private SearchCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<LampBean>> call, Response<BaseBean<LampBean>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<LampBean>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }

    private static final class GoodsCallback implements Callback<BaseBean<GoodsDetailsBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private GoodsCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<GoodsDetailsBean>> call, Response<BaseBean<GoodsDetailsBean>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<GoodsDetailsBean>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }

    private static final class BatchCallback implements Callback<BaseBean<IdBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private BatchCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<IdBean>> call, Response<BaseBean<IdBean>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<IdBean>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }

    private static final class ToggleCallback implements Callback<BaseBean<StateBean>> {
        private ShopRepository repository;
        private NetworkCallback listener;

        private ToggleCallback(ShopRepository repository, NetworkCallback listener) {
            this.repository = repository;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<BaseBean<StateBean>> call, Response<BaseBean<StateBean>> response) {
            handleResponse(response.body(), this.listener);
        }

        @Override
        public void onFailure(Call<BaseBean<StateBean>> call, Throwable error) {
            onNetworkError(this.listener);
        }
    }
}
