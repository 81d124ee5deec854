/*
 * Starts a loopback HTTP server that echoes each request path inside a path element, answering 404
 * under /missing and 200 otherwise. It then scans the components under com.ai.bmg.bcof.cmpt and
 * keeps the invoker whose key is restxml. Each test points a model url at that server and calls
 * the invoker as service orders with id=42.
 */
package com.ai.bmg.bcof.cmpt.service.restxml;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.ai.bmg.bcof.engine.DomainInterfaceModel;
import com.ai.bmg.bcof.engine.IServiceInvoker;
import com.sun.net.httpserver.HttpServer;

public class ServiceRestxmlInvokerTest {
    private static HttpServer server;
    private static IServiceInvoker invoker;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 asks the OS for a free port; invoke reads the real port back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("<path>" + path + "</path>").getBytes("UTF-8");
            // The status must be sent before the body is written.
            exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ai.bmg.bcof.cmpt")) {
            // orElse(null) leaves invoker null when no bean has key restxml, which
            // engineFindsInvokerByKey then reports.
            invoker = context.getBeansOfType(IServiceInvoker.class).values().stream()
                    .filter(bean -> "restxml".equals(bean.getKey())).findFirst().orElse(null);
        }
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private Object invoke(String path) throws Exception {
        DomainInterfaceModel model = new DomainInterfaceModel();
        // A null path gives a null url rather than a url ending in "null".
        model.setUrl(path == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + path);
        return invoker.invokeService("orders", model, Collections.singletonMap("id", "42"), null);
    }

    @Test
    public void engineFindsInvokerByKey() {
        assertNotNull(invoker);
    }

    @Test
    public void invokeFillsUrlAndReturnsXml() throws Exception {
        // Example: {id} takes the id parameter 42, so the server sees /orders/42.xml and echoes
        // it.
        assertEquals("<path>/orders/42.xml</path>", invoke("/orders/{id}.xml"));
    }

    @Test
    public void invokeFailsOnBlankUrlOrBadStatus() {
        for (String path : new String[] {null, "/missing/{id}"}) {
            try {
                invoke(path);
                fail(path);
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().contains("orders"));
                // Only the 404 case must name the status; the null-url case only needs the service
                // name.
                assertTrue(path == null || e.getMessage().contains("404"));
            }
        }
    }
}
