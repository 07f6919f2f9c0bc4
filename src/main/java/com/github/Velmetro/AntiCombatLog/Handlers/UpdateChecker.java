/*
 * Asks an update endpoint for one resource's newest version during construction and stores the
 * outcome in a static field that getResult reads. All instances therefore share the latest
 * constructor's result, which is DISABLED before any run. The base address comes from the property
 * anticombatlog.update-url, defaulting to Spigot's legacy API, and the resource id is appended.
 */
package com.github.Velmetro.AntiCombatLog.Handlers;

import com.github.Velmetro.AntiCombatLog.AntiCombatLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class UpdateChecker
{
    private static UpdateResult result = UpdateResult.DISABLED;

    public enum UpdateResult
    {
        NO_UPDATE, DISABLED, FAIL_SPIGOT, BAD_RESOURCEID, UPDATE_AVAILABLE
    }

    public UpdateChecker(AntiCombatLog plugin, int resourceId, boolean disabled)
    {
        // Overwrites any earlier result without touching the network.
        if (disabled)
        {
            result = UpdateResult.DISABLED;
            return;
        }

        String address = System.getProperty("anticombatlog.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId;
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Caps connecting and each read at five seconds, since the check blocks its caller's
            // thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String version = reader.readLine();
            reader.close();

            // Only the first line is read; no line, an empty one, or one holding a space, such as
            // an error text, counts as a bad id.
            if (version == null || version.isEmpty() || version.contains(" "))
            {
                result = UpdateResult.BAD_RESOURCEID;
            }
            else if (version.equals(plugin.getDescription().getVersion()))
            {
                result = UpdateResult.NO_UPDATE;
            }
            else
            {
                result = UpdateResult.UPDATE_AVAILABLE;
            }
        }
        catch (IOException e)
        {
            result = UpdateResult.FAIL_SPIGOT;
        }
    }

    public static UpdateResult getResult()
    {
        return result;
    }
}
