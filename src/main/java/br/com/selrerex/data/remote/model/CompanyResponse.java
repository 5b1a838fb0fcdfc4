/*
 * Response wrapper holding one Company; the constructor throws on a null company, so getCompany
 * never returns null.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.Company;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyResponse {
    private final Company company;

    public CompanyResponse(Company company) {
        Intrinsics.checkNotNullParameter(company, "company");
        this.company = company;
    }

    public final Company getCompany() {
        return this.company;
    }
}
