// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: a session status.
package com.sobot.chat.api.model;

public class StatusInfo {
    public String status;
}
