package co.enhance.core;

public final class DataConsent {
	private DataConsent() {
	}

	/** How an SDK asks for consent. */
	public enum Type {
		API
	}

	public enum Status {
		UNKNOWN,
		OPTED_IN,
		OPTED_OUT
	}
}
