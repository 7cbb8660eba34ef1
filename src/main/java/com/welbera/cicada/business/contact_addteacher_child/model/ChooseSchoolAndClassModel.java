/*
 * Retrofit interface for loading classes: classList posts a Request and emits a list of
 * SchoolClassList, while getAllClassInfosBySchoolId emits a flat list of ClassInfo. Each request
 * is sent only when its Observable is subscribed.
 */
package com.welbera.cicada.business.contact_addteacher_child.model;

import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.SchoolClassList;
import com.welbera.startup.common.http.domain.Request;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ChooseSchoolAndClassModel {

    @POST("uc/api/class/classList")
    Observable<List<SchoolClassList>> classList(@Body Request request);

    @POST("uc/class/getAllClassInfosBySchoolId")
    Observable<List<ClassInfo>> getAllClassInfosBySchoolId(@Body Request request);
}
