/*
 * Checks how ResponseParser turns raw server JSON into the chat's result models: message, status,
 * company config and history answers. Each test feeds a literal answer and asserts which fields
 * survive, which are rewritten, and which come back null.
 */
package com.sobot.chat.api.parser;

import com.sobot.chat.api.model.ApiResult;
import com.sobot.chat.api.model.ChatMessage;
import com.sobot.chat.api.model.ConfigResult;
import com.sobot.chat.api.model.HistoryResult;
import com.sobot.chat.api.model.ZhiChiMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The chat's response parser: what a server answer becomes, and what it drops.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpResponseParserTest {

    @Test
    public void messageOfASuccessfulAnswerIsParsedWithItsAnswerAndSuggestions() {
        String data = "{\"cid\":\"c1\",\"senderName\":\"Robot\",\"stripe\":\"\\n\\nhello\","
                + "\"answer\":{\"msgType\":\"0\",\"msg\":\"hi\\nthere\",\"richmoreurl\":\"http://x\"},"
                + "\"sugguestions\":[\"one\",\"two\"]}";
        // JSONObject.quote turns the inner object into a JSON string, so "data" arrives as text
        // holding JSON, and the parser has to decode it a second time to reach the message fields.
        ZhiChiMessage result = ResponseParser.parseMessageResponse(
                "{\"code\":\"1\",\"data\":" + org.json.JSONObject.quote(data) + "}");

        ChatMessage message = result.data;
        assertEquals("1", result.code);
        assertEquals("c1", message.cid);
        assertEquals("Robot", message.senderName);
        // Newlines become <br/>, and leading ones are stripped once per formatting pass.
        assertEquals("hello", message.stripe);
        assertEquals("0", message.answerInfo.type);
        // The newline inside the answer text is kept as a <br/> tag rather than dropped.
        assertEquals("hi<br/>there", message.answerInfo.content);
        assertEquals("http://x", message.answerInfo.action);
        // The suggestions come from the answer's "sugguestions" array, spelled as the key stands,
        // and keep their order.
        assertArrayEquals(new String[]{"one", "two"}, message.suggestions);
    }

    @Test
    public void answerWithAnotherCodeKeepsTheCodeButNoData() {
        // A code other than "1" keeps the code but leaves data null, even though an object is
        // present.
        ZhiChiMessage result = ResponseParser.parseMessageResponse("{\"code\":\"0\",\"data\":\"{}\"}");
        assertEquals("0", result.code);
        assertNull(result.data);
    }

    @Test
    public void successfulAnswerWithNullDataHasNoMessage() {
        // A JSON null in data with code "1" gives a null message rather than an exception.
        ZhiChiMessage result = ResponseParser.parseMessageResponse("{\"code\":\"1\",\"data\":null}");
        assertEquals("1", result.code);
        assertNull(result.data);
    }

    @Test
    public void statusWithoutCodeIsEmptyAndEmptyInputIsNull() {
        // A missing code reads as null, and the data object is not parsed either; an empty input
        // string gives no result object at all.
        ApiResult result = ResponseParser.parseStatusResponse("{\"data\":{\"status\":\"1\"}}");
        assertNull(result.code);
        assertNull(result.data);
        assertNull(ResponseParser.parseStatusResponse(""));
    }

    @Test
    public void configClampsInputTimeAndTreatsNullTextAsMissing() {
        // An inputTime of 0 comes back as 1, and the literal text "null" for robotName becomes a
        // Java null, while ordinary text such as companyName passes through.
        ConfigResult result = ResponseParser.parseCompanyConfig(
                "{\"code\":\"1\",\"data\":{\"inputTime\":0,\"robotName\":\"null\",\"companyName\":\"Shop\"}}");
        assertEquals(1, result.data.inputTime);
        assertNull(result.data.robotName);
        assertEquals("Shop", result.data.companyName);
    }

    @Test
    public void historyKeepsADayWithoutContent() {
        HistoryResult result = ResponseParser.parseHistoryList(
                "{\"code\":\"1\",\"data\":[{\"date\":\"2020-01-01\",\"content\":\"[{\\\"cid\\\":\\\"a\\\"}]\"},{\"date\":\"2020-01-02\"}]}");
        assertEquals(2, result.data.size());
        assertEquals("a", result.data.get(0).content.get(0).cid);
        assertNull(result.data.get(1).content);
    }
}
