/*
 * Declares the Retrofit HTTP API for the material module: each method POSTs a Request as its JSON
 * body to a fixed relative path and returns an rx Observable that emits the parsed response.
 * Nothing is sent until a caller subscribes, and no state is kept between calls. The endpoints
 * fall into groups: goods catalog and items, consumable requisitions, stock-in, stock-out, usage
 * and stock reports, fixed-asset use requisitions and reports, and the lookups for departments,
 * classes, teachers and companies that feed the selection screens.
 */
package com.welbera.cicada.business.appliance.material.model;

import com.welbera.cicada.business.appliance.material.domain.CompanyInfo;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApply;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchase;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesTypeInfo;
import com.welbera.cicada.business.appliance.material.domain.DeptList;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryDetail;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryList;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.domain.MaterialListInfo;
import com.welbera.cicada.business.appliance.material.domain.UseStatistic;
import com.welbera.cicada.business.appliance.material.domain.WareHouse;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MasterialModel {

    /**
     * Fetches the category tree shown on the left of the list screen; the result is delivered to
     * ConsumablesListView.getConsumablesTypeSuccess.
     */
    @POST("/logistics/catalog/left/list")
    Observable<ConsumablesTypeInfo> getConsumablesType(@Body Request request);

    /**
     * Lists goods; the filter fields travel inside the Request body, since the path carries no
     * parameters.
     */
    @POST("/logistics/goods/list")
    Observable<MaterialListInfo> getConsumablesList(@Body Request request);
    //领用申请列表
    @POST("/logistics/requisitions/list")
    Observable<ConsumableApplyPurchase> getConsumablesApplyList( @Body Request request);

    /**
     * Posts to the usage-statistic report but parses the reply as ConsumableApply, so the response
     * type must stay in step with that report's JSON.
     */
    @POST("/logistics/report/goods/consume/useStatistic")
    Observable<ConsumableApply> getConsumablesApply( @Body Request request);

    /**
     * Add, update and void of a requisition each emit the raw String from the server rather than a
     * domain object.
     */
    @POST("/logistics/requisitions/add")
    Observable<String> addConsumablesApply( @Body Request request);

    @POST("/logistics/requisitions/update")
    Observable<String> updateConsumablesApply( @Body Request request);

    @POST("/logistics/requisitions/voids")
    Observable<String> cancelConsumablesApply( @Body Request request);
    /**
     * Adding or updating goods emits the saved MaterialItem, while deletion emits only
     * ResponseEmpty; the detail view has matching callbacks for each.
     */
    @POST("/logistics/goods/add")
    Observable<MaterialItem> addConsumables( @Body Request request);

    @POST("/logistics/goods/update")
    Observable<MaterialItem> updateConsumables( @Body Request request);

    @POST("/logistics/goods/del")
    Observable<ResponseEmpty> deleteConsumables( @Body Request request);
    //出入库统计
    @POST("/logistics/report/goods/inout/statisticSum")
    Observable<IncomeOutInventoryInfo> getConsumablesIncomeOutInventorySum( @Body Request request);
    //入库统计
    @POST("/logistics/report/goods/inout/statistic")
    Observable<IncomeOutInventoryList> getConsumablesIncomeOutInventoryList(@Body Request request);
    //出入库统计详情
    @POST("/logistics/report/goods/inout/statisticDetail")
    Observable<IncomeOutInventoryDetail> getConsumablesIncomeOutInventoryDetail(@Body Request request);
    //领用统计详情
    @POST("/logistics/report/goods/consume/useStatisticDetail")
    Observable<IncomeOutInventoryDetail> getConsumablesApplyRecord(@Body Request request);
    //库存统计
    @POST("/logistics/report/goods/consume/stockStatistic")
    Observable<MaterialListInfo> getConsumablesInventory(@Body Request request);
    //库存统计详情
    @POST("/logistics/report/goods/consume/stockStatisticDetail")
    Observable<List<WareHouse>> getConsumablesInventoryDetail(@Body Request request);

    /**
     * The fixed-asset use requisitions mirror the consumable requisition calls on a separate path;
     * voiding here emits ResponseEmpty, not a String.
     */
    @POST("/logistics/useRequisitions/add")
    Observable<String> addConsumablesFixedassetsApply( @Body Request request);

    @POST("logistics/useRequisitions/voids")
    Observable<ResponseEmpty> deleteConsumablesFixedassetsApply( @Body Request request);

    @POST("/logistics/useRequisitions/update")
    Observable<String> updateConsumablesFixedassetsApply( @Body Request request);

    //使用申请列表
    @POST("/logistics/useRequisitions/list")
    Observable<ConsumableApplyPurchase> getConsumablesFixedassetsApplyList( @Body Request request);

    //库存统计
    @POST("/logistics/report/assets/consume/stockStatistic")
    Observable<MaterialListInfo> getFixedassetsInventoryReport(@Body Request request);

    //资产归还统计
    @POST("/logistics/report/assets/consume/backStatistic")
    Observable<ConsumableApply> getFixedassetsApplyReport(@Body Request request);

    //归还记录--》 使用申请、归还申请
    @POST("/logistics/report/assets/consume/useStatisticDetail")
    Observable<List<UseStatistic>> getFixedassetsInventoryUseDetail(@Body Request request);

    /**
     * Return-statistic detail reuses IncomeOutInventoryDetail, the same shape as the stock-in and
     * stock-out detail report.
     */
    @POST("/logistics/report/assets/consume/backStatisticDetail")
    Observable<IncomeOutInventoryDetail> getFixedassetsApplyRetuenRecord(@Body Request request);
    //库存统计详情
    @POST("/logistics/report/assets/consume/stockStatisticDetail")
    Observable<List<WareHouse>> getFixedassetsInventoryDetail(@Body Request request);

    /**
     * The department list and the three lookups under /yucai below supply SelectInfoView's
     * callbacks for departments, classes, applicants and companies.
     */
    @POST("/logistics/department/list")
    Observable<DeptList> getDeptList(@Body Request request);

    @POST("/yucai/class/queryNormalClassList")
    Observable<List<ClassInfo>> getClassList(@Body Request request);

    @POST("/yucai/class/queryTeacherList")
    Observable<List<ContextUserInfo>> getApplyPersonList(@Body Request request);

    @POST("/yucai/accounting/company/queryCompanyInfoList")
    Observable<List<CompanyInfo>> getCompanyList(@Body Request request);
}
