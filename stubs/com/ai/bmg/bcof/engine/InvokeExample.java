package com.ai.bmg.bcof.engine;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 服务引擎的替身: 以Spring bean创建组件, 按key restxml取出调用器, 调用args[0]的url
 */
public class InvokeExample {

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ai.bmg.bcof.cmpt")) {
            IServiceInvoker invoker = context.getBeansOfType(IServiceInvoker.class).values().stream()
                    .filter(bean -> "restxml".equals(bean.getKey())).findFirst().get();
            DomainInterfaceModel model = new DomainInterfaceModel();
            model.setUrl(args[0]);
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 1; i < args.length; i++) {
                params.put(args[i].split("=", 2)[0], args[i].split("=", 2)[1]);
            }
            System.out.println(invoker.invokeService("example", model, params, new HashMap()));
        }
    }
}
