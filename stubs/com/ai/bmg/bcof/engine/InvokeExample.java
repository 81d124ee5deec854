package com.ai.bmg.bcof.engine;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 服务引擎的替身: 以Spring bean创建组件, 按key restxml取出调用器并调用
 * 参数: URL NAME=VALUE...
 */
public class InvokeExample {

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ai.bmg.bcof.cmpt")) {
            IServiceInvoker invoker = null;
            for (IServiceInvoker bean : context.getBeansOfType(IServiceInvoker.class).values()) {
                if ("restxml".equals(bean.getKey())) {
                    invoker = bean;
                }
            }
            DomainInterfaceModel model = new DomainInterfaceModel();
            model.setUrl(args[0]);
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 1; i < args.length; i++) {
                String[] pair = args[i].split("=", 2);
                params.put(pair[0], pair[1]);
            }
            System.out.println(invoker.invokeService("example", model, params, new HashMap<String, Object>()));
        }
    }
}
