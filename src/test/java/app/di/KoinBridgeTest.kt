package app.di

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinBridgeTest {
    class Single
    class Made

    private val singleDefinition: (sf.a, pf.a) -> Single = { _, _ -> Single() }
    private val madeDefinition: (sf.a, pf.a) -> Made = { _, _ -> Made() }

    @Test
    fun resolvesSingletonsAndFactoriesRegisteredLikeAppModules() {
        val module = wd.y.r(createdAtStart = false) {
            val singleBean = lf.a(rf.a.f, Single::class, null, singleDefinition, lf.c.Singleton, emptyList())
            val singleFactory = mf.c(singleBean)
            this.a(kotlinx.coroutines.a.k(singleBean.b, null, rf.a.f), singleFactory, false)
            if (this.a) {
                this.b.add(singleFactory)
            }
            val madeBean = lf.a(rf.a.f, Made::class, null, madeDefinition, lf.c.Factory, emptyList())
            saveFactoryMapping(madeBean, this, kotlinx.coroutines.a.k(madeBean.b, null, rf.a.f), false)
        }
        if (GlobalContext.getOrNull() != null) stopKoin()
        val koin = startKoin { modules(module) }.koin
        assertSame(koin.get<Single>(), koin.get<Single>())
        assertNotSame(koin.get<Made>(), koin.get<Made>())
    }
}
