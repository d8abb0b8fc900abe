// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the parsed answer of a configuration call.
package com.sobot.chat.api.model;

public class ConfigResult {
    public String code;
    public CompanyConfig data;
}
