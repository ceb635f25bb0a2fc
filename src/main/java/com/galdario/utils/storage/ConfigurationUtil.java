/*
 * Maps a named environment to a numeric id through a constant lookup and returns the flavor
 * configuration's API URL for that id; a null or "custom" environment skips the lookup and yields
 * null.
 */
package com.galdario.utils.storage;

import com.galdario.storage.ConfigurationConstants;
import com.galdario.utils.FlavorConfiguration;

public class ConfigurationUtil {

    public static String getBackendUrl(String environment, FlavorConfiguration config) {

        String result = null;
        if (environment != null && !"custom".equals(environment)) {
            int id = ConfigurationConstants.HTTP.Environment.get(environment).intValue();
            result = config.getApiUrl(id);
        }

        return result;
    }

}
