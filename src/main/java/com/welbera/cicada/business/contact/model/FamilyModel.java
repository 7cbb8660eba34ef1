/*
 * Retrofit service for family calls: role and user lookups, reading one's own family or another
 * family, adding and removing members, levelFamily, an admin check and a merge. Every call posts a
 * Request body and returns an RxJava Observable, and every path here starts with a slash.
 */
package com.welbera.cicada.business.contact.model;

import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.FamilyInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FamilyModel {
    @POST("/uc/api/user/getUserRoleInfo")
    Observable<RoleInfo> getUserRoleInfo(@Body Request request);

    /**
     * The method name differs from its endpoint path, so search by the path when matching this
     * call to the server.
     */
    @POST("/uc/api/user/getUserInfoByPhone")
    Observable<ContextUserInfo> getUserInfo(@Body Request request);

    @POST("/uc/api/parent/myFamily")
    Observable<FamilyInfo> getFamilyInfo(@Body Request request);

    @POST("/uc/api/parent/addFamilyMember")
    Observable<ResponseEmpty> addFamilyMember(@Body Request request);

    @POST("/uc/api/parent/viewOtherFamily")
    Observable<FamilyInfo> viewOtherFamily(@Body Request request);

    @POST("/uc/api/parent/levelFamily")
    Observable<ResponseEmpty> levelFamily(@Body Request request);

    @POST("/uc/api/parent/removeFamily")
    Observable<ResponseEmpty> removeFamilyMember(@Body Request request);

    @POST("/uc/api/parent/checkFamilyAdmin")
    Observable<FamilyInfo> checkFamilyAdmin(@Body Request request);

    /**
     * Unlike the other family reads, the merge answers with a list of ChildInfo rather than a
     * FamilyInfo or an empty response.
     */
    @POST("/uc/api/parent/mergeFamilyInfo")
    Observable<List<ChildInfo>> mergerFamilyMember(@Body Request request);
}
