/*
 * Declares TermsAgreementTextCreator as a singleton object with no members.
 */
package com.work.app.other

object TermsAgreementTextCreator
