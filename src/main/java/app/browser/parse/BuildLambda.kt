/*
 * Picks the result stream for one parsed server response. Unless isSuccess is explicitly false
 * (null passes), it parses the url argument as JSON, turns it into download lists and wraps them
 * as Success. Otherwise it emits one Failure.
 */
package app.browser.parse

import com.example.savefromNew.browser.browser.BrowserPresenter
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun build(response: UrlParser.Response, parser: UrlParser, url: String
                ): Flow<Any> {
                return if (response.isSuccess != false) {
                    flow { emit(JsonParser.parseString(url)) }
                        .let { upstream -> ParseFlow(upstream, parser, url) }
                        .let { upstream -> MappedFlow(upstream) }
                } else {
                    flow { emit(BrowserPresenter.Result.Failure(response.responseType.orEmpty())) }
                }
            }
