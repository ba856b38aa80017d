/*
 * Declares the shop endpoints for Retrofit; each method maps to one POST path, and its arguments
 * travel as form fields.
 */
package com.calverex.common.api;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.LampBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.bean.StateBean;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.POST;
import retrofit2.http.FormUrlEncoded;

public interface ShopService {

    @POST("api/pdb/scene")
    @FormUrlEncoded
    Call<BaseBean<ScenBean>> fetchScene(@Field("screen") String screen,
                                        @Field("page") int page);

    @POST("api/pdb/category")
    Call<BaseBean<ScenCategoryBean>> fetchCategories();

    @POST("api/category/attributes")
    Call<BaseBean<List<LampCateBean>>> fetchAttributes();

    /**
     * The int page is sent as its decimal string; for example page 2 becomes page=2 in the body.
     */
    @POST("api/lists/search")
    @FormUrlEncoded
    Call<BaseBean<LampBean>> searchLamps(@Field("attrs") String attrs,
                                         @Field("page") int page,
                                         @Field("kw") String kw);

    @POST("api/goods/index")
    @FormUrlEncoded
    Call<BaseBean<GoodsDetailsBean>> fetchGoods(@Field("id") String id);

    @POST("api/cart/batch")
    @FormUrlEncoded
    Call<BaseBean<IdBean>> batchCart(@Field("batch") JSONArray batch);

    @POST("api/favorite/toggleGoods")
    @FormUrlEncoded
    Call<BaseBean<StateBean>> toggleFavorite(@Field("id") String id);

}
