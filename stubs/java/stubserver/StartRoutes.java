// Stub server routes for part start: what the start path asks for that no other part serves (the
// rating prompt settings fetched when the app is launched). Accounts are in AccountRoutes (data).
package stubserver;

/**
 * GET /api/v2/configs/evaluationPromptConfig answers an EvaluationPromptConfig (id, name, json);
 * an empty json makes the app use its own defaults (3 opens a day on 3 days, then 45 days quiet).
 */
final class StartRoutes implements StubRoutes {

    @Override
    public void register(final StubServer s) {
        s.get("/api/v2/configs/evaluationPromptConfig", x -> StubServer.map(
                "id", "evaluationPromptConfig", "name", "evaluationPromptConfig", "json", ""));
    }
}
