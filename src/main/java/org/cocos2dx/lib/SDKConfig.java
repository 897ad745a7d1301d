/*
 * Copies SDK settings from the app's manifest meta-data into public static fields and can turn
 * them back into a JSON string. Call init with a Context first; until then every field keeps its
 * default of 0 or an empty string.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK配置（需要在AndroidManifest.xml中配置）
 */
public class SDKConfig {

    /**
     * Set only after a full read, so a call that returns early leaves it false and a later call
     * tries again.
     */
    private static boolean sHasInit = false;
    public static int sClientKey = 0;
    public static int sChannel = 0;
    public static int sSecondChannel = 0;
    public static int sPlatformID = 0;
    public static int sPaymentMode = 0;
    public static String sResPkgName = "";
    public static String sJniPkgName = "";
    public static String sStartActivityName = "";
    public static int sShowDefaultLogo = 0;

    public static void init(final Context pContext) {
        if(sHasInit)
            return;

        ApplicationInfo appInfo = null;
        try{
            // GET_META_DATA is needed, or the returned metaData bundle is not filled in.
            appInfo = pContext.getPackageManager()
                    .getApplicationInfo(pContext.getPackageName(), PackageManager.GET_META_DATA);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // With no meta-data at all the defaults stay.
        if(appInfo.metaData == null)
            return;
        // Bundle.getInt gives 0 for a key that is missing or not an integer.
        sClientKey = appInfo.metaData.getInt("ClientKey");
        sChannel = appInfo.metaData.getInt("Channel");
        sSecondChannel = appInfo.metaData.getInt("SecondChannel");
        sPlatformID = appInfo.metaData.getInt("PlatformID");
        sPaymentMode = appInfo.metaData.getInt("PaymentMode");
        // Bundle.getString gives null for a missing key, replacing the empty-string default.
        sResPkgName = appInfo.metaData.getString("ResPkgName");
        sJniPkgName = appInfo.metaData.getString("JniPkgName");
        sStartActivityName = appInfo.metaData.getString("StartActivityName");
        sShowDefaultLogo = appInfo.metaData.getInt("ShowDefaultLogo");
        sHasInit = true;
    }

    /**
     * Reads the current field values each time, using the same key names as the manifest; org.json
     * drops a key whose value is null.
     */
    public static String getConfigIntoJson(){
        try {
            JSONObject sdkConfig = new JSONObject();
            sdkConfig.put("ClientKey",sClientKey);
            sdkConfig.put("Channel",sChannel);
            sdkConfig.put("SecondChannel",sSecondChannel);
            sdkConfig.put("PlatformID",sPlatformID);
            sdkConfig.put("PaymentMode",sPaymentMode);
            sdkConfig.put("ResPkgName",sResPkgName);
            sdkConfig.put("JniPkgName",sJniPkgName);
            sdkConfig.put("StartActivityName",sStartActivityName);
            sdkConfig.put("ShowDefaultLogo",sShowDefaultLogo);
            return sdkConfig.toString();
        } catch (JSONException ex) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new RuntimeException(ex);
        }
    }
}
