/*
 * Fetches the watch model list, and the built-in dials of its first model, through EasyHttp, and
 * parses each the way the app's callers do. The model list is parsed by both fastjson and Gson,
 * and each parsed status must map to 0. The first model's id then selects the built-in dials,
 * whose sort values must come out as 1, 2, 3.
 */
package com.veldenix;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.veldenix.been.InnerDialInfo;
import com.veldenix.been.WatchIdInfo;
import com.veldenix.request_api.GetWatchIdRequest;
import com.veldenix.request_api.InnerDialRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The watch model list and the built-in dials as their callers read them: the status
 * "000000" is a number there, read by fastjson (DeviceFragment) and Gson (StartPageActivity), and
 * the dials fill the three slots in their sort order.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void modelListAndBuiltInDialsReadAsTheirCallersReadThem() throws Exception {
        String models = get(new GetWatchIdRequest());
        // The same body is parsed twice, once per library, since both must accept the status
        // field.
        WatchIdInfo byFastjson = JSONObject.parseObject(models, WatchIdInfo.class);
        WatchIdInfo byGson = new Gson().fromJson(models, WatchIdInfo.class);
        assertEquals(0, HttpStatusParse.getInstance().parseHttpStatus(byFastjson.getStatus()));
        assertEquals(0, HttpStatusParse.getInstance().parseHttpStatus(byGson.getStatus()));
        // The first model must be the M02 entry, and its id drives the dial request.
        WatchIdInfo.WatchInfo m02 = byGson.getData().get(0);
        assertEquals("APEX M02", m02.getName());

        InnerDialRequest request = new InnerDialRequest();
        request.setModelCustomerMappingId(m02.getId());
        InnerDialInfo dials = JSONObject.parseObject(get(request), InnerDialInfo.class);
        assertEquals(0, HttpStatusParse.getInstance().parseHttpStatus(dials.getStatus()));
        List<InnerDialInfo.InnerDial> list = dials.getData();
        // Reversing first makes the sort, not the server's order, produce 1, 2, 3: a reply already
        // in order becomes 3, 2, 1 before it is sorted.
        Collections.reverse(list);
        Collections.sort(list);
        List<Integer> slots = new ArrayList<>();
        for (InnerDialInfo.InnerDial dial : list) {
            // Collects each dial's sort value; together they must be exactly 1, 2 and 3.
            slots.add(dial.getSort());
        }
        assertEquals(Arrays.asList(1, 2, 3), slots);
    }

    private static String get(IRequestApi api) throws Exception {
        return EasyHttp.get(ApplicationLifecycle.getInstance()).api(api).execute(new ResponseClass<String>() {
        });
    }
}
