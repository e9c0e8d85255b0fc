package graph;

import app.components.AppComponents;
import app.fixit.FixWithAIRepository;
import app.fixit.LanguageStore;
import app.fixit.PreferencesStore;
import app.ui.translate.FixWithAiHandler;

import dagger.internal.DoubleCheck;

import fixitdi.FixItComponent;

import javax.inject.Provider;

/**
 * The fix-with-AI graph, written as Dagger generates one: the repository that sends the text to
 * the completion server (over the chat's storage, completion client, analytics and campaign, and
 * the translation language store) is created once per graph.
 */
public final class FixItGraph {
    public final FixItComponent component;
    /** The translation language preferences. */
    public final PreferencesStore stateRepository;
    public final Provider fixWithAIRepositoryProvider;

    public FixItGraph(FixItComponent component) {
        this.component = component;
        this.stateRepository = component.preferences;
        this.fixWithAIRepositoryProvider = DoubleCheck.provider(() -> new FixWithAIRepository(
                new AppComponents(component.messageRepository.getLocalStorage(), component.messageRepository.getRemoteSource(),
                        component.analytics, component.config, component.messageRepository.getRemoteSource().getApi()),
                (LanguageStore) stateRepository.lazyStore.getValue()));
    }

    public FixWithAIRepository fixWithAIRepository() {
        return (FixWithAIRepository) fixWithAIRepositoryProvider.get();
    }

    /** Members injection of the handler: its repository and the chat session's repository. */
    public void inject(FixWithAiHandler handler) {
        handler.fixWithAIRepository = fixWithAIRepository();
        handler.jalbedorTextRepository = component.messageRepository;
    }
}
