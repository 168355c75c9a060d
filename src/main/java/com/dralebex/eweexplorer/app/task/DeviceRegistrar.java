package com.dralebex.eweexplorer.app.task;

import android.content.Context;

import com.dralebex.eweexplorer.app.ui.ApiClient;
import com.dralebex.eweexplorer.app.ui.HelperUtils;
import com.dralebex.eweexplorer.app.ui.HttpMethod;

/**
 * Registers a device by its unique device identifier and adds the corresponding token on the server.
 */
public class DeviceRegistrar {

    /**
     * Shared by all instances and rebuilt on every call, so concurrent registrations from two
     * threads would overwrite each other.
     */
    private static String registrationUrl;

    private Context context;

    /**
     * Creates a new {@code DeviceRegistrar} with given {@link Context} as param.
     *
     * @param c Application context.
     */
    public DeviceRegistrar(final Context c) {
        this.context = c;
    }

    /**
     * First device registration call, sends the device identifier.
     *
     * @return Response of the request {@link ApiClient#request(String, HttpMethod, String)}.
     */
    public String registerDeviceIdentifier() {
        // Step one of registration. It must be sent before registerDeviceToken so the server knows
        // the identifier.
        registrationUrl = "https://backend.example/backend/devices/json/addDeviceIdentifier";
        registrationUrl += "?deviceIdentifier=" + HelperUtils.getUniqueId(this.context);
        registrationUrl += "&applicationIdentifier=com.example.mapapp";

        return ApiClient.request(registrationUrl, HttpMethod.GET, null);
    }

    /**
     * Second device registration call, sends the token for the device identifier.
     *
     * @param token Device token.
     * @return Response of the request {@link ApiClient#request(String, HttpMethod, String)}.
     */
    public String registerDeviceToken(final String token) {
        // Step two: it ties the token to the same identifier that was sent in step one.
        registrationUrl = "https://backend.example/backend/devices/json/addDeviceToken";
        // The token is appended without URL encoding, so it must not contain query characters such
        // as & or =.
        registrationUrl += "?deviceToken=" + token;
        registrationUrl += "&deviceIdentifier=" + HelperUtils.getUniqueId(this.context);
        registrationUrl += "&applicationIdentifier=com.example.mapapp";

        return ApiClient.request(registrationUrl, HttpMethod.GET, null);
    }
}
