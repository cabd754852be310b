var CONSTANT = { BIZ: 107, PF: 3 };
