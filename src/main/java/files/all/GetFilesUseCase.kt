package files.all

/** The name AppModules registers the use case under. */
typealias GetFilesUseCase = usecase.GetFilesUseCase
