package com.ai.bmg.bcof.engine;

import java.util.Map;

/**
 * 服务引擎的替身: 服务调用器接口, 引擎按key选取
 */
public interface IServiceInvoker {

    String getKey();

    Object invokeService(String name, DomainInterfaceModel model, Map params, Map context) throws Exception;
}
