// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: the answer a message carries; type 0 text, 1 image, 2 voice, 3 to 5 text kinds, 7 rich text.
package com.sobot.chat.api.model;

public class AnswerInfo {
    public String type;
    public String content;
    public String duration;
    public String imageUrl;
    /** The link of a rich answer. */
    public String action;
    public String code;
    public int status;
    public boolean highlight;
}
