/*
 * Runs the update check against a local HTTP server that starts before each test on a free port.
 * The answer field sets the reply body, and query records the last request's query string. JUnit
 * runs this @Before after PluginTest's, so the address set here replaces the closed one.
 */
package com.github.Velmetro.AntiCombatLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.Velmetro.AntiCombatLog.Config.Config;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.bukkit.craftbukkit.StandInPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpdateTest extends PluginTest {
    private HttpServer http;
    private String answer;
    private String query;

    @Before
    public void serveUpdates() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = answer.getBytes("UTF-8");
            // -1 tells HttpServer to send no body for an empty answer, whereas 0 would mean
            // chunked.
            exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("anticombatlog.update-url", "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=");
    }

    @After
    public void stopServing() {
        http.stop(0);
    }

    @Test
    public void updateIsLoggedAndOperatorsAreToldOnJoin() throws Exception {
        answer = "1.1";
        start();
        // The plugin passes resource id 52712, appended to the base address.
        assertEquals("resource=52712", query);
        assertTrue(lastLog().contains("There is an update available!"));
        // An operator is told of the update on joining, while the ordinary player Steve gets
        // nothing.
        assertTrue(opJoins().getMessages().get(0).startsWith(Config.getPrefix() + "\u00A7cAn update is available."));
        assertTrue(join("Steve", 2).getMessages().isEmpty());
    }

    @Test
    public void eachAnswerIsLoggedAndOnlyAnUpdateIsToldOnJoin() throws Exception {
        // "" gives no line and "Invalid resource" holds a space, so both count as a bad resource
        // id.
        for (String[] answerAndLine : new String[][]{{"1.0", "There is no update available!"},
                {"", "I placed the wrong ResourceID"}, {"Invalid resource", "I placed the wrong ResourceID"}}) {
            answer = answerAndLine[0];
            start();
            assertTrue(lastLog().contains(answerAndLine[1]));
            assertTrue(opJoins().getMessages().isEmpty());
        }
        // With the server stopped, the connection fails and the check logs the Spigot problem.
        http.stop(0);
        start();
        assertTrue(lastLog().contains("There is a problem with Spigot."));
        // Clearing query means a null afterwards proves that the disabled check sent no request.
        query = null;
        start("updatechecker: false");
        assertNull(query);
        assertTrue(opJoins().getMessages().isEmpty());
    }

    private StandInPlayer opJoins() {
        StandInPlayer op = join("Op", 1);
        op.setOp(true);
        // The join event is fired after setOp so the plugin's join handling sees an operator.
        server.callEvent(new PlayerJoinEvent(op));
        return op;
    }

    private String lastLog() {
        return log.get(log.size() - 1);
    }
}
