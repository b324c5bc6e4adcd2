/*
 * Koin factory lambdas for the media and file-action screens. Unlike the Bundle helper used for
 * the file screens, the rename, delete and share presenters read their caller data with
 * params.get(). That call has no empty fallback, so the caller must pass a value of the inferred
 * constructor type. The others draw everything from the scope and ignore parameters.
 */
package app.di

import app.files.images.GetImagesUseCase
import audio.AudioDependencies
import audiousecase.GetAudioUseCase
import com.example.savefromNew.files.audio.AudioPresenter
import com.example.savefromNew.files.delete.DeleteFilePresenter
import com.example.savefromNew.files.document.DocumentPresenter
import com.example.savefromNew.files.images.ImagesPresenter
import com.example.savefromNew.files.rename.RenameFilePresenter
import com.example.savefromNew.files.share.SharingPresenter
import com.example.savefromNew.files.video.VideoPresenter
import com.example.savefromNew.sharing.SharingConfirmPresenter
import files.documents.GetDocumentsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * params.get() infers its type from RenameFilePresenter's second parameter. RenameDialog passes
 * that value through the parameters it builds with requireArgs().
 */
val RenameFilePresenterDefinition: (Scope, ParametersHolder) -> RenameFilePresenter = { scope, params ->
    RenameFilePresenter(scope.get(), params.get())
}

val DeleteFilePresenterDefinition: (Scope, ParametersHolder) -> DeleteFilePresenter = { scope, params ->
    DeleteFilePresenter(scope.get(), params.get(), scope.get())
}

val SharingPresenterDefinition: (Scope, ParametersHolder) -> SharingPresenter = { scope, params ->
    SharingPresenter(scope.get(), params.get(), scope.get(), scope.get())
}

val SharingConfirmPresenterDefinition: (Scope, ParametersHolder) -> SharingConfirmPresenter = { scope, params ->
    SharingConfirmPresenter(scope.get(), params.get(), scope.get())
}

val VideoPresenterDefinition: (Scope, ParametersHolder) -> VideoPresenter = { scope, _ ->
    VideoPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

/**
 * Bundles two scope dependencies so that GetAudioUseCase can take a single argument.
 */
val AudioDependenciesDefinition: (Scope, ParametersHolder) -> AudioDependencies = { scope, _ -> AudioDependencies(scope.get(), scope.get()) }

/**
 * GetAudioUseCase is constructed here, not taken from the scope. Its own scope.get() resolves the
 * AudioDependencies it wraps, so each presenter gets a fresh use case.
 */
val AudioPresenterDefinition: (Scope, ParametersHolder) -> AudioPresenter = { scope, _ ->
    AudioPresenter(scope.get(), scope.get(), GetAudioUseCase(scope.get()), scope.get(), scope.get(), scope.get())
}

val ImagesPresenterDefinition: (Scope, ParametersHolder) -> ImagesPresenter = { scope, _ ->
    ImagesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

/**
 * Unlike documents, images need two scope dependencies.
 */
val GetImagesUseCaseDefinition: (Scope, ParametersHolder) -> GetImagesUseCase = { scope, _ -> GetImagesUseCase(scope.get(), scope.get()) }

val GetDocumentsUseCaseDefinition: (Scope, ParametersHolder) -> GetDocumentsUseCase = { scope, _ -> GetDocumentsUseCase(scope.get()) }

val DocumentPresenterDefinition: (Scope, ParametersHolder) -> DocumentPresenter = { scope, _ ->
    DocumentPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
