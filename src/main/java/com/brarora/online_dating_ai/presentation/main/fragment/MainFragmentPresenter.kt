/*
 * Turns a Prompt into dating openers and hands them to the attached View. Each generated text
 * prompt goes to the GPT-3 repository in parallel, and every reply is parsed into Opener objects
 * tagged with its Topic. The openers are then saved, to the public repository first and then to
 * the user's own. Favourite and delete actions write directly to paths under userUuid. attach must
 * run before any result or error arrives, and every subscription made here sits in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.brarora.online_dating_ai.presentation.main.fragment

import androidx.lifecycle.ViewModel

import com.brarora.mvpkit.core.data.SimpleWriteFirebaseRepository
import com.brarora.mvpkit.core.util.remoteconfig.RemoteConfigManager
import com.brarora.mvpkit.core.util.tools.RxUtils
import com.brarora.mvpkit.gpt3.data.DefaultGPT3Repository
import com.brarora.mvpkit.gpt3.domain.GPT3Repository
import com.brarora.online_dating_ai.data.repository.DefaultPublicOpenerRepository
import com.brarora.online_dating_ai.data.repository.DefaultUserOpenerRepository
import com.brarora.online_dating_ai.domain.model.Opener
import com.brarora.online_dating_ai.domain.model.Prompt
import com.brarora.online_dating_ai.domain.model.Topic
import com.brarora.online_dating_ai.domain.repository.PublicOpenerRepository
import com.brarora.online_dating_ai.domain.repository.UserOpenerRepository
import com.brarora.online_dating_ai.domain.usecase.GenerateTextPromptUseCase
import com.brarora.online_dating_ai.domain.usecase.ParseGPT3ResultUsecase
import com.brarora.online_dating_ai.util.userUuid

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Defaults build every collaborator, so the no-argument constructor works while callers or tests
 * can pass their own; the GPT-3 key is read from remote config once, at construction.
 */
class MainFragmentPresenter(
    private val remoteConfigManager: RemoteConfigManager = RemoteConfigManager.getDefault(),
    private val gpt3Repository: GPT3Repository =
        DefaultGPT3Repository(
            remoteConfigManager.getString("GPT3ApiKey"),
            DefaultGPT3Repository.GTP3Engine.DAVINCI,
        ),

    private val publicOpenerRepository: PublicOpenerRepository = DefaultPublicOpenerRepository(),
    private val userOpenerRepository: UserOpenerRepository = DefaultUserOpenerRepository(userUuid),
    private val simpleWriteRepo: SimpleWriteFirebaseRepository = SimpleWriteFirebaseRepository(),

    private val generateTextPromptUseCase: GenerateTextPromptUseCase = GenerateTextPromptUseCase(),
    private val parseGPT3ResultUsecase: ParseGPT3ResultUsecase = ParseGPT3ResultUsecase(),
): ViewModel() {

    /**
     * Callbacks through which results reach the screen.
     */
    interface View {

        fun onLinesGenerated(lines: List<Opener>)

        fun onShowPaywall()

        fun onError()
    }

    private lateinit var view: View

    private val disposable = CompositeDisposable()

    /**
     * Clearing cancels in-flight generation and save subscriptions, so no callback reaches a view
     * that is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun attach(view: View) {
        this.view = view
    }

    fun generateLines(prompt: Prompt) {

        // Each element pairs a Topic with the text prompt sent for it; the Topic travels with the
        // reply so parsing can tag the openers.
        val prompts = generateTextPromptUseCase.invoke(prompt)

        // combineLatest waits until every request has emitted once, then emits one list in prompt
        // order; any failed request fails the whole result and goes to onError, and an empty
        // prompt list emits nothing, so neither callback runs.
        val results = Observable.combineLatest(
            prompts.map {
                // Temperature is re-read from remote config for each request.
                gpt3Repository.generateText(it.second, remoteConfigManager.getDouble("GPT3Temperature"))
                    .map { s -> Pair(it.first, s) }
                    .toObservable()
            }
        ) { obs -> obs.map { it as Pair<Topic, String> } }

        val subscription = RxUtils.defaultSchedulers(results)
            .subscribe(
                {
                    // Example: two topics whose replies each parse to three lines give one list of
                    // six openers, grouped by topic in prompt order.
                    val lines = mutableListOf<Opener>()
                    it.forEach { pair ->
                        lines.addAll(parseGPT3ResultUsecase.invoke(pair.second, pair.first))
                    }
                    // Saving runs on its own subscription and does not delay showing the lines.
                    saveLines(lines)
                    view.onLinesGenerated(lines)
                },
            ) {
                view.onError()
            }
        disposable.add(subscription)
    }

    /**
     * Not added to disposable, so the caller owns this subscription and must dispose it.
     */
    fun getUserOpeners(): Observable<List<Opener>> {
        return RxUtils.defaultSchedulers(userOpenerRepository.getAll())
    }

    fun setOpenerFavourited(opener: Opener, isLiked: Boolean) {
        // Keyed by the user and the opener uuid; only the favourite field changes.
        simpleWriteRepo.write("userData/$userUuid/openers/${opener.uuid}/favourite", isLiked)
    }

    fun deleteOpener(opener: Opener) {
        // Writes null at the opener's whole node rather than at a single field.
        simpleWriteRepo.write("userData/$userUuid/openers/${opener.uuid}", null)
    }

    private fun saveLines(lines: List<Opener>) {
        // Public copies are written first. The user's copies are written only after that
        // completes, so a failed public insert skips them, quietly.
        val completable = RxUtils.defaultSchedulers(publicOpenerRepository.insertAll(lines.map {
            it.toPublicOpener()
        }).andThen(
            userOpenerRepository.insertAll(lines)
        ))

        // Both handlers are empty, so success and failure are ignored alike; holding it in
        // disposable lets onCleared cancel an unfinished save.
        val sub = completable.subscribe({}, {})
        disposable.add(sub)
    }
}
