package features

typealias FeatureFlags = onboarding.FeatureFlags
