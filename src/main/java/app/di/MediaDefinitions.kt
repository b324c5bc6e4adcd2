package app.di

import app.files.images.GetImagesUseCase
import com.example.savefromNew.files.document.DocumentPresenter
import com.example.savefromNew.files.images.ImagesPresenter
import files.documents.GetDocumentsUseCase
import audio.AudioDependencies
import audiousecase.GetAudioUseCase
import com.example.savefromNew.files.audio.AudioPresenter
import com.example.savefromNew.files.delete.DeleteFilePresenter
import com.example.savefromNew.files.rename.RenameFilePresenter
import com.example.savefromNew.files.share.SharingPresenter
import com.example.savefromNew.files.video.VideoPresenter
import com.example.savefromNew.sharing.SharingConfirmPresenter

val RenameFilePresenterDefinition: (sf.a, pf.a) -> RenameFilePresenter = { scope, params ->
    RenameFilePresenter(scope.get(), params.get())
}

val DeleteFilePresenterDefinition: (sf.a, pf.a) -> DeleteFilePresenter = { scope, params ->
    DeleteFilePresenter(scope.get(), params.get(), scope.get())
}

val SharingPresenterDefinition: (sf.a, pf.a) -> SharingPresenter = { scope, params ->
    SharingPresenter(scope.get(), params.get(), scope.get(), scope.get())
}

val SharingConfirmPresenterDefinition: (sf.a, pf.a) -> SharingConfirmPresenter = { scope, params ->
    SharingConfirmPresenter(scope.get(), params.get(), scope.get())
}

val VideoPresenterDefinition: (sf.a, pf.a) -> VideoPresenter = { scope, _ ->
    VideoPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

val AudioDependenciesDefinition: (sf.a, pf.a) -> AudioDependencies = { scope, _ -> AudioDependencies(scope.get(), scope.get()) }

val AudioPresenterDefinition: (sf.a, pf.a) -> AudioPresenter = { scope, _ ->
    AudioPresenter(scope.get(), scope.get(), GetAudioUseCase(scope.get()), scope.get(), scope.get(), scope.get())
}

val ImagesPresenterDefinition: (sf.a, pf.a) -> ImagesPresenter = { scope, _ ->
    ImagesPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

val GetImagesUseCaseDefinition: (sf.a, pf.a) -> GetImagesUseCase = { scope, _ -> GetImagesUseCase(scope.get(), scope.get()) }

val GetDocumentsUseCaseDefinition: (sf.a, pf.a) -> GetDocumentsUseCase = { scope, _ -> GetDocumentsUseCase(scope.get()) }

val DocumentPresenterDefinition: (sf.a, pf.a) -> DocumentPresenter = { scope, _ ->
    DocumentPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
