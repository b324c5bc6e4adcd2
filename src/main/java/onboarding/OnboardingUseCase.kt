package onboarding

/**
 * Registered in AppModules for the onboarding dialog; no screen asks for it.
 */
class OnboardingUseCase
