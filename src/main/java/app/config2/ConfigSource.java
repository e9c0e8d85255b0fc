/*
 * Supplies a request context and a map of extra values to its callers.
 */
package app.config2;

import app.ui6.RequestContext;

import java.util.Map;

// 配置源接口
public interface ConfigSource {
    RequestContext getContext();
    Map getExtras();
}
