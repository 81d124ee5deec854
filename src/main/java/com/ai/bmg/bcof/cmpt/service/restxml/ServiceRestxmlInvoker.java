package com.ai.bmg.bcof.cmpt.service.restxml;

import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;

import unnamed.Component;
import unnamed.DomainInterfaceModel;
import unnamed.Logger;

/**
 * restxml类型服务调用器
 *
 */
@Component
public class ServiceRestxmlInvoker  {
    private static transient Logger log;

    // Built against unresolved dependencies, so every member fails when used.
    public ServiceRestxmlInvoker() {
        // Always throws Error, so no instance can ever be built. Error is not an Exception, so
        // callers that catch Exception will not stop it.
        throw new Error("Unresolved compilation problems: \n" +
                "\tThe import org.apache.commons.lang cannot be resolved\n" +
                "\tThe import org.slf4j cannot be resolved\n" +
                "\tThe import org.slf4j cannot be resolved\n" +
                "\tThe import org.springframework cannot be resolved\n" +
                "\tThe import com.ai.bmg.bcof.engine cannot be resolved\n" +
                "\tThe import com.ai.bmg.bcof.engine cannot be resolved\n" +
                "\tComponent cannot be resolved to a type\n" +
                "\tIServiceInvoker cannot be resolved to a type\n" +
                "\tLogger cannot be resolved to a type\n" +
                "\tLoggerFactory cannot be resolved\n" +
                "\tThe method getKey() of type ServiceRestxmlInvoker must override or implement a supertype method\n" +
                "\tDomainInterfaceModel cannot be resolved to a type\n" +
                "\tStringUtils cannot be resolved\n" +
                "\tLogger cannot be resolved to a type\n" +
                "\tStringUtils cannot be resolved\n" +
                "\tStringUtils cannot be resolved\n");
    }

    /**
     * Throws Error on every call and never returns a key.
     */
    public String getKey(){
    	throw new Error("Unresolved compilation problem: \n" + 
    			"\tThe method getKey() of type ServiceRestxmlInvoker must override or implement a supertype method\n" + 
    			"");
    }

    /**
     * The declared Exception is never thrown. Every call ends in Error for any name, model or map,
     * including null ones.
     */
    public Object invokeService(String name, DomainInterfaceModel model, Map params, Map context) throws Exception {
        throw new Error("Unresolved compilation problems: \n" +
                "\tDomainInterfaceModel cannot be resolved to a type\n" +
                "\tStringUtils cannot be resolved\n" +
                "\tLogger cannot be resolved to a type\n");
    }

    /**
     * 构建restxml服务调用客户端
     */
    private static HttpClient httpClient;

    /**
     * 180000 milliseconds is 180 seconds, which matches the three minutes noted beside it.
     */
    private static final int TIMEOUT = 180000; //3 min
    private static final int MAX_HTTP_CONNECTION = 1000;
    private static final int MAX_CONNECTION_PER_HOST = 1000;

    /**
     * Throws Error for any url, including null or empty, and never returns a list.
     */
    private List<String> findVarsFromUrl(String url){
        throw new Error("Unresolved compilation problems: \n" +
                "\tStringUtils cannot be resolved\n" +
                "\tStringUtils cannot be resolved\n");
    }

}
