/*
 * Builds a URL from the interface model's template by filling each {var} placeholder from the
 * params map, sends an HTTP GET to it and returns the response body as a string only on status
 * 200. All instances share one static HttpClient, which the static initializer builds on a
 * multithreaded, pooled connection manager.
 */
package com.ai.bmg.bcof.cmpt.service.restxml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import com.ai.bmg.bcof.engine.DomainInterfaceModel;
import com.ai.bmg.bcof.engine.IServiceInvoker;

/**
 * restxml类型服务调用器
 *
 */
@Component
public class ServiceRestxmlInvoker implements IServiceInvoker {
    private static transient Logger log = LoggerFactory.getLogger(ServiceRestxmlInvoker.class);

    public ServiceRestxmlInvoker() {
    }

    /**
     * 服务类型key
     */
    @Override
    public String getKey(){
        return "restxml";
    }

    /**
     * 调用restxml服务, 返回服务应答的xml
     */
    public Object invokeService(String name, DomainInterfaceModel model, Map params, Map context) throws Exception {
        String url = model.getUrl();
        if (StringUtils.isBlank(url)) {
            throw new Exception("服务[" + name + "]的url为空");
        }
        // Each placeholder is replaced at every occurrence. For example, /user/{id} with id=7
        // becomes /user/7.
        for (String var : findVarsFromUrl(url)) {
            url = StringUtils.replace(url, "{" + var + "}", String.valueOf(params.get(var)));
        }
        log.info("调用restxml服务[{}], url: {}", name, url);
        GetMethod method = new GetMethod(url);
        try {
            int status = httpClient.executeMethod(method);
            // Any status other than 200 throws, including other 2xx codes.
            if (status != HttpStatus.SC_OK) {
                throw new Exception("服务[" + name + "]调用失败, 状态码: " + status);
            }
            return method.getResponseBodyAsString();
        } finally {
            // Returns the pooled connection whether the call succeeds or throws. Skipping this
            // would leave connections held until the pool of 1000 ran out.
            method.releaseConnection();
        }
    }

    /**
     * 构建restxml服务调用客户端
     */
    private static HttpClient httpClient;

    /**
     * 180000 ms is 3 minutes, used for both the connect timeout and the socket read timeout.
     */
    private static final int TIMEOUT = 180000; //3 min
    private static final int MAX_HTTP_CONNECTION = 1000;
    private static final int MAX_CONNECTION_PER_HOST = 1000;

    static {
        MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        HttpConnectionManagerParams params = connectionManager.getParams();
        params.setConnectionTimeout(TIMEOUT);
        params.setSoTimeout(TIMEOUT);
        params.setMaxTotalConnections(MAX_HTTP_CONNECTION);
        params.setDefaultMaxConnectionsPerHost(MAX_CONNECTION_PER_HOST);
        httpClient = new HttpClient(connectionManager);
    }

    /**
     * 从url中找出{}中的变量名
     */
    private List<String> findVarsFromUrl(String url){
        // Returns null when no braces match, which is mapped to an empty list. For "a{x}b{y}" the
        // result is [x, y], and a repeated name appears twice.
        String[] vars = StringUtils.substringsBetween(url, "{", "}");
        return vars == null ? new ArrayList<String>() : Arrays.asList(vars);
    }

}
