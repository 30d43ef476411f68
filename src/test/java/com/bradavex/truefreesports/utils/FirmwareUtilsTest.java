/*
 * Calls FirmwareUtils.getServiceVersion against BackendRule's server with a watch's apollo and res
 * versions and collects the queued types in order. check builds the inner FirmwareParam from a
 * FirmwareUtils instance, which an inner class needs. It reads the forced flag from that same
 * instance after the call.
 */
package com.bradavex.truefreesports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veldenix.BackendRule;
import com.veldenix.been.OtaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The firmware check of an OTA run against the backend stand-in: only what is newer than the
 * watch is queued, res before tp and apollo last, and a forced file makes the run forced.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUtilsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void queuesTheNewerFilesInInstallOrder() throws Exception {
        // With versions 2000 and 20 all three files are newer, so all three are queued, res first
        // and apollo last, though the param lists apollo first.
        assertEquals(Arrays.asList("res", "tp", "apollo"), check(2000, 20));
        // The stand-in's folder holds apollo 2030 and res 25: a watch on them gets neither again.
        assertEquals(Arrays.asList("tp"), check(2030, 25));
    }

    private List<String> check(int apolloVersionNo, int resVersionNo) throws Exception {
        FirmwareUtils firmwareUtils = new FirmwareUtils();
        FirmwareUtils.FirmwareParam param = firmwareUtils.new FirmwareParam();
        param.apolloVersionNo = apolloVersionNo;
        param.resVersionNo = resVersionNo;
        // This list's order is not the queue order, which getServiceVersion sets; no tp version is
        // given, so tp is queued in both runs.
        param.firmwareType = Arrays.asList("apollo", "res", "tp");
        List<String> types = new ArrayList<>();
        for (OtaInfo.Ota ota : firmwareUtils.getServiceVersion(1, param)) {
            types.add(ota.getType());
        }
        // Read after getServiceVersion, which sets the flag on this instance; both runs are
        // forced.
        assertTrue(firmwareUtils.isForceUpgrade());
        return types;
    }
}
